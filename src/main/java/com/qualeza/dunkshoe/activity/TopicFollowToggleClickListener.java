/*
 * Toggles whether the logged-in user follows the topic. A user who is not logged in gets the login
 * prompt and nothing is sent. Otherwise the local follow record picks the branch: unfollow path
 * with unfollow callbacks, or follow path with follow callbacks. Either branch posts an empty
 * parameter map, and the success callbacks update the local record and views.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import java.util.LinkedHashMap;

class TopicFollowToggleClickListener implements View.OnClickListener {
    final TopicShowActivity activity;

    TopicFollowToggleClickListener(TopicShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!User.isLogin(activity)) {
            CommonUtils.needLoginAlert(activity);
            return;
        }
        ApiClient client;
        String path;
        LinkedHashMap<String, String> params;
        ApiClient.ResponseCallback successCallback;
        ApiClient.ResponseCallback errorCallback;

        // The branch follows the local record, not the button image, so both must stay in step
        // through the success callbacks.
        if (User.isFollowTopic(activity.topicId)) {
            path = ApiPaths.userUnfollowTopicPath(activity.topicId);
            // The icon changes before the server answers, showing the new state at once.
            activity.followButton.setImageResource(R.drawable.ico_feed_follow);
            client = UserApiClient.httpHandler(activity);
            params = new LinkedHashMap<>();
            successCallback = new TopicUnfollowSuccessCallback(this);
            errorCallback = new TopicUnfollowErrorCallback(this);
        }else {
            path = ApiPaths.userFollowedTopicPath(activity.topicId);
            activity.followButton.setImageResource(R.drawable.ico_feed_followed);
            client = UserApiClient.httpHandler(activity);
            params = new LinkedHashMap<>();
            successCallback = new TopicFollowSuccessCallback(this);
            errorCallback = new TopicFollowErrorCallback(this);
        }
        // Both branches share one post call; only the path, icon and callbacks differ.
        client.postData(path, params, successCallback, errorCallback);
    }
}
