/*
 * Error callback for following a topic. It shows the errors value in an alert only when the
 * response has an errors key, and ignores any other failure silently.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class TopicFollowErrorCallback implements ApiClient.ResponseCallback {
    final TopicFollowToggleClickListener topicHolder;

    TopicFollowErrorCallback(TopicFollowToggleClickListener topicHolder) {
        this.topicHolder = topicHolder;
    }

    @Override
    public void invoke(JSONObject data) {
        if (data.has("errors")) {
            CommonUtils.alert(topicHolder.activity, CommonUtils.V(data, "errors"));
        }
    }
}
