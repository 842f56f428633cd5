/*
 * Hides the loading indicator, replaces items with the response's "data" array and refreshes the
 * adapter.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class TopicIntroductionDataCallback implements ApiClient.ResponseCallback {
    final TopicIntroductionActivity activity;

    TopicIntroductionDataCallback(TopicIntroductionActivity topicIntroductionActivity) {
        this.activity = topicIntroductionActivity;
    }

    @Override
    public void invoke(JSONObject object) {
        activity.hideLoading();
        // The array is replaced, not appended to, so earlier items are dropped.
        activity.items = CommonUtils.AV(object, "data");
        activity.adapter.notifyDataSetChanged();
    }
}
