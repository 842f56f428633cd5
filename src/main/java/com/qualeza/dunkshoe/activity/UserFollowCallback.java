package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.model.User;

import org.json.JSONObject;

class UserFollowCallback implements ApiClient.ResponseCallback {
    final FollowClickHolder holder;

    UserFollowCallback(FollowClickHolder holder) {
        this.holder = holder;
    }

    @Override
    public void invoke(JSONObject object) {
        // On any response, userId is marked as not followed locally, whatever the response holds.
        if (User.isFollowed(holder.clickListener.userId)) {
            User.unFollowUser(holder.clickListener.userId);
        }
    }
}
