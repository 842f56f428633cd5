package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.model.User;

import org.json.JSONObject;

class TopicFollowCallback implements ApiClient.ResponseCallback {

    final TopicFollowClickListener owner;
    final String topic;

    TopicFollowCallback(TopicFollowClickListener owner, String topic) {
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public void invoke(JSONObject data) {
        // Updates the local followed-topic state only once the request calls back; the response
        // body is ignored.
        User.followTopic(topic);
    }
}
