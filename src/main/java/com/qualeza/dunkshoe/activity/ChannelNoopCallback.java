/*
 * Holds the channel activity but never reads the JSON it receives. A request given this callback
 * therefore changes no screen state.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ChannelNoopCallback implements ApiClient.ResponseCallback {

    final ChannelActivity activity;

    ChannelNoopCallback(ChannelActivity channelActivity) {
        this.activity = channelActivity;
    }

    public void invoke(JSONObject jsonObject) {
        // do nothing;
    }

}
