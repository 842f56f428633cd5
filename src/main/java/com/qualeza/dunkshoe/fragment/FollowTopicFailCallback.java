/*
 * Response callback that, when the reply has an "errors" key, shows that value in an alert on the
 * activity reached through the held listener's owner; replies without the key are ignored.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class FollowTopicFailCallback implements ApiClient.ResponseCallback {
    final FollowTopicClickListener2 listener;

    FollowTopicFailCallback(FollowTopicClickListener2 clickListener) {
        listener = clickListener;
    }

    @Override
    public void invoke(JSONObject response) {
        if (response.has("errors")) {
            CommonUtils.alert(listener.owner.listOwner.getActivity(), CommonUtils.optString(response, "errors"));
        }
    }
}
