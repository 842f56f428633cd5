/*
 * Click handler that toggles whether the user follows one topic. It asks User whether the topic's
 * id is already followed, sets the follow icon to the new state at once, then posts to the
 * unfollow or follow path with the callback pair for that direction. The owner supplies the
 * fragment whose activity serves as context for login checks and the client.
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

class FollowTopicClickListener2 implements View.OnClickListener {
    final ListOwner.TopicOwnerCallback owner;
    final JSONObject topic;

    FollowTopicClickListener2(ListOwner.TopicOwnerCallback owner, JSONObject target) {
        this.owner = owner;
        this.topic = target;
    }

    @Override
    public void onClick(View v) {

        // Without a login the user only sees the login prompt; no icon changes and no request is
        // sent.
        if (!User.isLogin(owner.fragment.getActivity())) {
            CommonUtils.needLoginAlert(owner.fragment.getActivity());
            return ;
        }

        // 切换关注状态
        String followId = CommonUtils.optString(topic, "id");
        boolean isFollowed = User.isFollowTopic(followId);
        // The icon is looked up inside the clicked view, so that view must contain
        // right_item_follow.
        ImageView followIcon = (ImageView) v.findViewById(R.id.right_item_follow);

        String postPath;
        ApiClient httpHandler;
        LinkedHashMap<String, String> params;
        ApiClient.ResponseCallback successCallback;
        ApiClient.ResponseCallback failCallback;

        // Both branches post with empty params; only the path, the new icon and the callback pair
        // differ.
        if (isFollowed) {
            // 取消关注
            postPath = ApiPaths.userUnfollowTopicPath(followId);
            // The icon flips before the server answers; both callbacks get this listener, and the
            // success one also gets the topic id.
            followIcon.setImageResource(R.drawable.ico_follow_topic);

            httpHandler = UserApiClient.httpHandler(owner.fragment.getActivity());
            params = new LinkedHashMap<>();

            successCallback = new UnfollowTopicSuccessCallback(this, followId);

            failCallback = new UnfollowTopicFailCallback(this);
        } else {
            // 加关注
            postPath = ApiPaths.userFollowedTopicPath(followId);
            followIcon.setImageResource(R.drawable.ico_followed_topic);

            httpHandler = UserApiClient.httpHandler(owner.fragment.getActivity());
            params = new LinkedHashMap<>();

            successCallback = new FollowTopicSuccessCallback(this, followId);

            failCallback = new FollowTopicFailCallback(this);
        }

        httpHandler.postData(postPath, params, successCallback, failCallback);
    }

}
