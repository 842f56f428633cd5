/*
 * Toggles whether the logged-in user follows a topic when its follow button is clicked. A guest
 * only gets a login prompt and no request is sent. Otherwise the topic's id and User.isFollowTopic
 * choose between the unfollow and follow paths. The button icon is swapped right away, before the
 * server answers, and the matching success and error callbacks are passed to a POST with an empty
 * body.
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

class FollowTopicClickListener implements View.OnClickListener {

    /**
     * The holder's fragment supplies the activity used for the login check, the alert and the HTTP
     * client.
     */
    final  BaseListFragment.TopicHolder holder;
    final JSONObject topic;

    FollowTopicClickListener(BaseListFragment.TopicHolder holder, JSONObject topic) {
        this.holder = holder;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        if (!User.isLogin(this.holder.fragment.getActivity())) {
            CommonUtils.needLoginAlert(this.holder.fragment.getActivity());
            return;
        }
        String topicId = CommonUtils.optString(this.topic, "id");
        boolean isFollowed = User.isFollowTopic(topicId);
        String path = null;
        // The icon is looked up inside the clicked view, so this listener must sit on a view that
        // contains right_item_follow.
        ImageView topicFollowButton = (ImageView) view.findViewById(R.id.right_item_follow);
        ApiClient.ResponseCallback response = null;
        ApiClient.ResponseCallback error = null;
        if (isFollowed) {
            path = ApiPaths.userUnfollowTopicPath(topicId);
            topicFollowButton.setImageResource(R.drawable.ico_follow_topic);
            response = new UnfollowTopicCallback(this, topicId);
            error = new ErrorAlertCallback(this);
        } else {
            path = ApiPaths.userFollowedTopicPath(topicId);
            topicFollowButton.setImageResource(R.drawable.ico_followed_topic);
            response = new FollowTopicCallback(this, topicId);
            error = new ErrorAlertListener(this);
        }
        UserApiClient.httpHandler(this.holder.fragment.getActivity()).postData(path, new LinkedHashMap<String, String>(), response, error);
    }
}
