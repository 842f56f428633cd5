/*
 * Responds to a topic follow request from its click listener by showing an alert on the owning
 * fragment's activity, built from the response's "errors" entry.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class TopicFollowFailureCallback implements ApiClient.ResponseCallback {

    final TopicFollowClickListener owner;

    TopicFollowFailureCallback(TopicFollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {
        // A response without an "errors" key is ignored, so no alert appears.
        if (response.has("errors")) {
            // The context comes from the fragment reached through owner.owner.
            CommonUtils.alert(owner.owner.fragment.getActivity(), CommonUtils.V(response, "errors"));
        }
    }
}
