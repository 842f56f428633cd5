/*
 * Passes what CommonUtils.AV returns for the response's data entry to onTopicsLoaded on the
 * activity reached through the holder.
 */
package com.qualeza.dunkshoe.camera.ui;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class TopicDataListener implements ApiClient.ResponseCallback {

    final TopicHolder holder;

    TopicDataListener(TopicHolder holder) {
        this.holder = holder;
    }

    @Override
    public void invoke(JSONObject response) {
        holder.activity.onTopicsLoaded(CommonUtils.AV(response, "data"));
    }
}
