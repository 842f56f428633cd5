/*
 * Applies a successful topic follow. It stores the returned topic data, reads the fan list from
 * it, and records the follow in the local user state. It then refreshes the topic info and fans
 * views, and posts an ActivityTarget event naming "TopicAllActivity".
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.bean.ActivityTarget;
import com.qualeza.model.User;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class TopicFollowSuccessCallback implements ApiClient.ResponseCallback {
    final TopicFollowToggleClickListener topicHolder;

    TopicFollowSuccessCallback(TopicFollowToggleClickListener topicHolder) {
        this.topicHolder = topicHolder;
    }

    @Override
    public void invoke(JSONObject data) {
        topicHolder.activity.topicData = data;
        // Fans are read from the topicData just assigned, so this must come after the assignment.
        topicHolder.activity.fans = CommonUtils.AV(topicHolder.activity.topicData, "fans");
        // The local follow record changes only here, after the server accepts, so the next toggle
        // click sends an unfollow.
        User.followTopic(topicHolder.activity.topicId);
        topicHolder.activity.updateTopicInfo();
        topicHolder.activity.updateFansView();
        EventBus.getDefault().post(new ActivityTarget("TopicAllActivity"));
    }
}
