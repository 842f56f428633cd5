/*
 * Handles a JSON reply by alerting the "errors" value on the activity of the fragment reached
 * through the owning listener's holder.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ErrorAlertListener implements ApiClient.ResponseCallback {
    final FollowTopicClickListener owner;

    ErrorAlertListener(FollowTopicClickListener listener) {
        owner = listener;
    }

    @Override
    public void invoke(JSONObject response) {
        // A reply with no "errors" key returns silently, so only failures produce an alert.
        if (!response.has("errors")) {
            return;
        }

        CommonUtils.alert(owner.holder.fragment.getActivity(), CommonUtils.V(response, "errors"));
    }
}
