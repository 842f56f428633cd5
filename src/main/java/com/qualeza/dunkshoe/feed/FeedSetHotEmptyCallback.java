/*
 * Second callback of the set-hot request that ignores its response and changes nothing.
 */
package com.qualeza.dunkshoe.feed;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class FeedSetHotEmptyCallback implements ApiClient.ResponseCallback {
    final FeedSetHotConfirmListener owner;

    FeedSetHotEmptyCallback(FeedSetHotConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {

    }
}
