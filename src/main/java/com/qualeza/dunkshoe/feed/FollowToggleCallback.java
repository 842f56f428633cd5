/*
 * Success callback for a follow or unfollow request: flips the locally stored follow state of the
 * user id held by the owning listener's owner, going by that stored state rather than the
 * response.
 */
package com.qualeza.dunkshoe.feed;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.model.User;

import org.json.JSONObject;

class FollowToggleCallback implements ApiClient.ResponseCallback {
  final FeedUnfollowConfirmListener owner;

  FollowToggleCallback(FeedUnfollowConfirmListener owner) {
    this.owner = owner;
  }

  @Override
  public void invoke(JSONObject data) {
    if (User.isFollowed(owner.owner.userId)) {
      User.unFollowUser(owner.owner.userId);
    } else {
      User.followUser(owner.owner.userId);
    }
  }
}
