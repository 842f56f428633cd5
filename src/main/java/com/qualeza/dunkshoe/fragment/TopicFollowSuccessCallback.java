/*
 * Success callback that records the stored topicId as followed through User.followTopic when
 * invoked; the response body is not read.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.model.User;

import org.json.JSONObject;

class TopicFollowSuccessCallback implements ApiClient.ResponseCallback {
  final TopicFollowClickListener listener;
  final String topicId;
  TopicFollowSuccessCallback(TopicFollowClickListener listener, String topicId) {
    this.listener = listener;
    this.topicId = topicId;
  }
  @Override
  public void invoke(JSONObject p) {
    User.followTopic(topicId);
  }
}
