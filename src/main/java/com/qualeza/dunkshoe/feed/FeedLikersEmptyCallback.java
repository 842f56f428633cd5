/*
 * Likers response callback that ignores the response and leaves the likes view unchanged.
 */
package com.qualeza.dunkshoe.feed;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class FeedLikersEmptyCallback implements ApiClient.ResponseCallback {
    final LikersHolder owner;

    FeedLikersEmptyCallback(LikersHolder owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {

    }
}
