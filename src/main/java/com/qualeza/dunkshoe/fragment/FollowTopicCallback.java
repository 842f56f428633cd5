/*
 * Handles a completed request by marking the stored topic id as followed on User; the response
 * body is never read.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.model.User;

import org.json.JSONObject;

class FollowTopicCallback implements ApiClient.ResponseCallback {
    final FollowTopicClickListener owner;

    final String topic;

    FollowTopicCallback(FollowTopicClickListener listener, String topicId) {
        owner = listener;
        topic = topicId;
    }

    @Override
    public void invoke(JSONObject response) {
        User.followTopic(topic);
    }
}
