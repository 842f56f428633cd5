/*
 * TopicShowActivity response callback whose invoke is empty, so the reply is discarded without any
 * user feedback.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class TopicShowSilentCallback implements ApiClient.ResponseCallback {
    final TopicShowActivity activity;

    TopicShowSilentCallback(TopicShowActivity topicShowActivity) {
        this.activity = topicShowActivity;
    }

    @Override
    public void invoke(JSONObject response) {
    }
}
