package com.qualeza.dunkshoe.feed;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.model.User;

import org.json.JSONObject;

/**
 * Success handler for the follow request. It marks the user as followed locally, so the result does
 * not depend on the flag's state when the reply arrives.
 */
class FeedFollowToggleCallback implements ApiClient.ResponseCallback {
    final FeedFollowClickListener owner;

    FeedFollowToggleCallback(FeedFollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {
        if (!User.isFollowed(owner.userId)) {
            User.followUser(owner.userId);
        }
    }
}
