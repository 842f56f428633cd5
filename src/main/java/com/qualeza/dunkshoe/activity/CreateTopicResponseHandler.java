/*
 * API callback held by the topic creation screen; it reads nothing from the response and leaves
 * the screen unchanged.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class CreateTopicResponseHandler implements ApiClient.Callback {
    final CreateTopicActivity activity;

    CreateTopicResponseHandler(CreateTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
    }
}
