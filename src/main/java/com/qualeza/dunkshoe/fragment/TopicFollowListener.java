package com.qualeza.dunkshoe.fragment;

import android.view.View;
import android.widget.ImageView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * Follows or unfollows the topic of a FollowTopicFragment row, as the user's stored follows say;
 * a guest gets the login prompt. The icon shows the new state at once.
 */
class TopicFollowListener implements View.OnClickListener {
    final FollowTopicFragment.TopicAdapter adapter;
    final JSONObject topic;

    TopicFollowListener(FollowTopicFragment.TopicAdapter adapter, JSONObject topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        if (!User.isLogin(adapter.outer.getActivity())) {
            CommonUtils.needLoginAlert(adapter.outer.getActivity());
            return;
        }
        final String topicId = CommonUtils.optString(topic, "id");
        boolean followed = User.isFollowTopic(topicId);
        ((ImageView) view).setImageResource(followed ? R.drawable.ico_follow_topic : R.drawable.ico_followed_topic);
        String path = followed ? ApiPaths.userUnfollowTopicPath(topicId) : ApiPaths.userFollowedTopicPath(topicId);
        UserApiClient.httpHandler(adapter.outer.getActivity()).postData(path, new LinkedHashMap<String, String>(), p -> {
            if (followed) {
                User.unFollowTopic(topicId);
            } else {
                User.followTopic(topicId);
            }
        }, new TopicErrorCallback(this));
    }
}
