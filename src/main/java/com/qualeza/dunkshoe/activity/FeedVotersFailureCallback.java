/*
 * Failure callback for the voter request. It turns the progress HUD into a failure message instead
 * of just hiding it, and the reply itself is ignored.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class FeedVotersFailureCallback implements ApiClient.ResponseCallback {
    final FeedVotersActivity activity;

    FeedVotersFailureCallback(FeedVotersActivity feedVotersActivity) {
        this.activity = feedVotersActivity;
    }

    @Override
    public void invoke(JSONObject response) {
        activity.progressHud.dismissWithFailure("请求服务异常");
    }
}
