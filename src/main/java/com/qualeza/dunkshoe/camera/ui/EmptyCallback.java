/*
 * A response callback that ignores the response; it holds a topic holder but never reads it.
 */
package com.qualeza.dunkshoe.camera.ui;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class EmptyCallback implements ApiClient.ResponseCallback {

    final TopicHolder holder;

    EmptyCallback(TopicHolder holder) {
        this.holder = holder;
    }

    @Override
    public void invoke(JSONObject response) {
    }
}
