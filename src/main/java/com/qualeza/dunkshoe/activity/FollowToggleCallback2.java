package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.model.User;

import org.json.JSONObject;

class FollowToggleCallback2 implements ApiClient.ResponseCallback {
    final FollowUserListener holder;

    FollowToggleCallback2(FollowUserListener holder) {
        this.holder = holder;
    }

    /**
     * Marks the user as followed locally without reading the response, so a second reply does not
     * flip it back.
     */
    @Override
    public void invoke(JSONObject resp) {
        if (!User.isFollowed(holder.userId)) {
            User.followUser(holder.userId);
        }
    }
}
