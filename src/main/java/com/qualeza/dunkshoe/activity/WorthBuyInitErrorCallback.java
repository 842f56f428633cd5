/*
 * Error callback for the worth-buy initial load that only logs the whole response at error level
 * with the tag "initData Error:".
 */
package com.qualeza.dunkshoe.activity;

import android.util.Log;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class WorthBuyInitErrorCallback implements ApiClient.ResponseCallback {
    final WorthBuyIndexActivity activity;

    WorthBuyInitErrorCallback(WorthBuyIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject data) {
        Log.e("initData Error:", data.toString());
    }
}
