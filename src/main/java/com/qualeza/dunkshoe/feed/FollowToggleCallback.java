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
    // Runs after the server call succeeds and marks that user as not followed locally.
    if (User.isFollowed(owner.owner.userId)) {
      User.unFollowUser(owner.owner.userId);
    }
  }
}
