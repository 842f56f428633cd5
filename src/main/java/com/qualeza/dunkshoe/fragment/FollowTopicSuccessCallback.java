/*
 * Success handler for a topic follow request; it records the topic id as followed in User's local
 * state and does not read the response body.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.model.User;

import org.json.JSONObject;

class FollowTopicSuccessCallback implements ApiClient.ResponseCallback {
    final FollowTopicClickListener2 listener;
    final String topicId;

    FollowTopicSuccessCallback(FollowTopicClickListener2 clickListener, String id) {
        listener = clickListener;
        topicId = id;
    }

    @Override
    public void invoke(JSONObject response) {
        User.followTopic(topicId);
    }
}
