/*
 * After the follow request returns, flips the locally stored follow state for the held userId:
 * followed becomes unfollowed and the reverse, judged by the state at call time.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.model.User;

import org.json.JSONObject;

class FollowToggleCallback2 implements ApiClient.ResponseCallback {
    final FollowUserListener holder;

    FollowToggleCallback2(FollowUserListener holder) {
        this.holder = holder;
    }

    @Override
    public void invoke(JSONObject resp) {
        if (User.isFollowed(holder.userId)) {
            User.unFollowUser(holder.userId);
        } else {
            User.followUser(holder.userId);
        }
    }
}
