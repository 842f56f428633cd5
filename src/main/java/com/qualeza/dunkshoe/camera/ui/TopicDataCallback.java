/*
 * Handles the topic list response: dismisses the loading dialog, stores what CommonUtils.AV
 * returns for hot_data and all_data as the hot and all topics, then shows the first tab.
 */
package com.qualeza.dunkshoe.camera.ui;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

/**
 * @ Description: 请求回调，加载话题数据
 */

class TopicDataCallback implements ApiClient.ResponseCallback {

    final SelectTopicActivity activity;

    TopicDataCallback(SelectTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        activity.loadingDialog.dismiss();
        activity.hotTopics = CommonUtils.AV(response, "hot_data");
        activity.allTopics = CommonUtils.AV(response, "all_data");
        activity.showTab(0);
    }
}
