/*
 * Response callback for TopicShowActivity with an empty body, so the reply is accepted and
 * dropped.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class TopicShowEmptyCallback implements ApiClient.ResponseCallback {
    final TopicShowActivity activity;

    TopicShowEmptyCallback(TopicShowActivity topicShowActivity) {
        this.activity = topicShowActivity;
    }

    @Override
    public void invoke(JSONObject response) {
    }
}
