/*
 * Error callback for the search screen that closes its progress HUD through dismissWithSuccess,
 * with a message saying the request failed.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class SIndexSearchErrorHandler implements ApiClient.Callback {
    final SIndexSearchActivity activity;

    SIndexSearchErrorHandler(SIndexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        this.activity.progressHud.dismissWithSuccess("请求异常");
    }
}
