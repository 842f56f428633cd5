/*
 * Error callback showing a long toast (a duration of 1 equals LENGTH_LONG) with a fixed
 * network-failure message; nothing else changes.
 */
package com.qualeza.dunkshoe.activity;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class WorthBuyErrorCallback implements ApiClient.ResponseCallback {
    final WorthBuyActivity activity;

    WorthBuyErrorCallback(WorthBuyActivity worthBuyActivity) {
        this.activity = worthBuyActivity;
    }

    @Override
    public void invoke(JSONObject object) {
        Toast.makeText(activity, "网络不给力", 1).show();
    }
}
