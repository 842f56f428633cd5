/*
 * Handles a JSON reply by showing the value under "errors" as an alert on the activity of the
 * fragment reached through the owning listener's holder.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ErrorAlertCallback implements ApiClient.ResponseCallback {
    final FollowTopicClickListener owner;

    ErrorAlertCallback(FollowTopicClickListener listener) {
        owner = listener;
    }

    @Override
    public void invoke(JSONObject jsonObject) {
        // A reply without "errors" is ignored, so success shows nothing.
        if (!jsonObject.has("errors")) {
            return;
        }
        CommonUtils.alert(owner.holder.fragment.getActivity(), CommonUtils.V(jsonObject, "errors"));
    }
}
