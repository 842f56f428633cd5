/*
 * Response callback for the channel screen. Its invoke leaves the response unread, so a request
 * given this callback changes nothing on screen.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ChannelEmptyCallback implements ApiClient.ResponseCallback {
    final ChannelActivity activity;

    ChannelEmptyCallback(ChannelActivity channelActivity) {
        this.activity = channelActivity;
    }

    @Override
    public void invoke(JSONObject responseData) {

    }

}
