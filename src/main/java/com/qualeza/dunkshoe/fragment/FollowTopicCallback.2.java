package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.model.User;

import org.json.JSONObject;

/**
 * On success records topicId as followed via User.followTopic; the response contents are ignored.
 */
class FollowTopicCallback implements ApiClient.ResponseCallback {
  final TopicFollowListener listener;
  final String topicId;
  FollowTopicCallback(TopicFollowListener listener, String topicId) {
    this.listener = listener;
    this.topicId = topicId;
  }
  @Override
  public void invoke(JSONObject p) {
    User.followTopic(topicId);
  }
}
