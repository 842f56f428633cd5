/*
 * Response callback for the search screen that shows a long toast with a fixed network-trouble
 * message, ignoring the response content.
 */
package com.qualeza.dunkshoe.activity;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class WorthBuyNetworkErrorCallback implements ApiClient.ResponseCallback {
    final WorthBuySearchActivity activity;

    WorthBuyNetworkErrorCallback(WorthBuySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        Toast.makeText(activity, "网络不给力", Toast.LENGTH_LONG).show();
    }
}
