/*
 * Error callback that shows a short toast saying the service request failed; the response is
 * ignored and no other state changes.
 */
package com.qualeza.dunkshoe.activity;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class WorthBuyServiceErrorCallback implements ApiClient.ResponseCallback {
    final WorthBuyArthivesActivity activity;

    WorthBuyServiceErrorCallback(WorthBuyArthivesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject param) {
        Toast.makeText(activity,"请求服务异常", Toast.LENGTH_SHORT).show();
    }
}
