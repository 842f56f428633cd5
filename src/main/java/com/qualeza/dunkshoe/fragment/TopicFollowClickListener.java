/*
 * Handles taps on a topic row's follow button. After a login check, it reads from User's local
 * state whether the topic is already followed. It then swaps the icon at once and posts a follow
 * or unfollow request, with a success and failure callback pair chosen for that direction.
 */
package com.qualeza.dunkshoe.fragment;

import android.view.View;
import android.widget.ImageView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import java.util.LinkedHashMap;

import org.json.JSONObject;

class TopicFollowClickListener implements android.view.View.OnClickListener {
  final ListOwner.TopicOwnerCallback owner;
  final JSONObject topic;

  TopicFollowClickListener(ListOwner.TopicOwnerCallback ownerCallback, JSONObject topicJson) {
    owner = ownerCallback;
    topic = topicJson;
  }

  @Override
  public void onClick(View view) {
    // A signed-out user gets the login prompt, and no request is made.
    if (!User.isLogin(owner.listOwner.getActivity())) {
      CommonUtils.needLoginAlert(owner.listOwner.getActivity());
      return;
    }
    String topicId = CommonUtils.optString(topic, "id");
    // The direction comes from User's followed-topic set, not from the topic JSON.
    boolean follow = User.isFollowTopic(topicId);

    ImageView followImageView = (ImageView) view.findViewById(R.id.left_item_follow);
    String apiPath;
    ApiClient client;
    LinkedHashMap<String, String> params;
    ApiClient.ResponseCallback successCallback;
    ApiClient.ResponseCallback errorCallback;
    if (follow) {
      apiPath = ApiPaths.userUnfollowTopicPath(topicId);
      // The icon shows the state the tap moves to before the server replies.
      followImageView.setImageResource(R.drawable.ico_follow_topic);
      client = UserApiClient.httpHandler(owner.listOwner.getActivity());
      params = new LinkedHashMap<String, String>();
      successCallback = new TopicUnfollowSuccessCallback(this, topicId);
      errorCallback = new TopicUnfollowFailureCallback(this);
    } else {
      apiPath = ApiPaths.userFollowedTopicPath(topicId);
      followImageView.setImageResource(R.drawable.ico_followed_topic);
      client = UserApiClient.httpHandler(owner.listOwner.getActivity());
      params = new LinkedHashMap<String, String>();
      successCallback = new TopicFollowSuccessCallback(this, topicId);
      errorCallback = new TopicFollowFailureCallback(this);
    }
    // Both branches send an empty parameter map.
    client.postData(apiPath, params, successCallback, errorCallback);
  }

}
