/*
 * Success handler for a topic unfollow request; it removes the topic id from User's local followed
 * state and does not read the response body.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.model.User;

import org.json.JSONObject;

class UnfollowTopicSuccessCallback implements ApiClient.ResponseCallback {
  final FollowTopicClickListener2 listener;
  final String topicId;

  UnfollowTopicSuccessCallback(FollowTopicClickListener2 clickListener, String id) {
    listener = clickListener;
    topicId = id;
  }

  @Override
  public void invoke(JSONObject response) {
    User.unFollowTopic(topicId);
  }
}
