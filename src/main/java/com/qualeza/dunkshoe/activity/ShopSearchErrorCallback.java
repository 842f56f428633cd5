/*
 * Error callback that shows a fixed network-failure toast; a duration of 1 equals
 * Toast.LENGTH_LONG, and the response object is ignored.
 */
package com.qualeza.dunkshoe.activity;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ShopSearchErrorCallback implements ApiClient.ResponseCallback {
    final ShopSearchActivity activity;

    ShopSearchErrorCallback(ShopSearchActivity shopSearchActivity) {
        this.activity = shopSearchActivity;
    }

    @Override
    public void invoke(JSONObject object) {
        Toast.makeText(activity, "网络不给力", 1).show();
    }

}
