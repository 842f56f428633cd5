/*
 * After a follow or unfollow request returns, sets the row's follow flag and the User follow
 * record to the opposite of the state before the click.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.model.User;

import org.json.JSONObject;

class FollowToggleCallback implements ApiClient.ResponseCallback {
    final FeedLikerFollowClickListener holder;
    final boolean followed;
    final String userId;

    FollowToggleCallback(FeedLikerFollowClickListener holder, boolean followed, String userId) {
        this.holder = holder;
        this.followed = followed;
        this.userId = userId;
    }

    @Override
    public void invoke(JSONObject object) {
        // The new state is passed as a string: followed true gives "false", and false gives
        // "true".
        holder.listener.updateDataAfterFollow(holder.position, this.followed ? "false" : "true");
        if (followed) {
            User.unFollowUser(userId);
        } else {
            User.followUser(userId);
        }
    }
}
