/*
 * Applies a successful topic unfollow. It stores the returned topic data and reads its fans, then
 * removes the topic from the local follow record. It refreshes the topic and fans views and posts
 * an ActivityTarget event naming "TopicAllActivity".
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.bean.ActivityTarget;
import com.qualeza.model.User;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class TopicUnfollowSuccessCallback implements ApiClient.ResponseCallback {
    final TopicFollowToggleClickListener topicHolder;

    TopicUnfollowSuccessCallback(TopicFollowToggleClickListener topicHolder) {
        this.topicHolder = topicHolder;
    }

    @Override
    public void invoke(JSONObject data) {
        topicHolder.activity.topicData = data;
        // Fans come from the topicData set on the previous line, so the two assignments must stay
        // in this order.
        topicHolder.activity.fans = CommonUtils.AV(topicHolder.activity.topicData, "fans");
        // Clearing the local record here makes the next toggle click take the follow branch again.
        User.unFollowTopic(topicHolder.activity.topicId);
        topicHolder.activity.updateTopicInfo();
        topicHolder.activity.updateFansView();
        EventBus.getDefault().post(new ActivityTarget("TopicAllActivity"));
    }
}
