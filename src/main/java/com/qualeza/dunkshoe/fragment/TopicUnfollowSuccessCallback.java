/*
 * Success callback that records the stored topicId as no longer followed through
 * User.unFollowTopic when invoked; the response body is not read.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.model.User;

import org.json.JSONObject;

class TopicUnfollowSuccessCallback implements ApiClient.ResponseCallback {
  final TopicFollowClickListener listener;
  final String topicId;
  TopicUnfollowSuccessCallback(TopicFollowClickListener listener, String topicId) {
    this.listener = listener;
    this.topicId = topicId;
  }

  @Override
  public void invoke(JSONObject p) {
    User.unFollowTopic(topicId);
  }
}
