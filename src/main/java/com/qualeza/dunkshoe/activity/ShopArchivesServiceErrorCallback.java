/*
 * Error callback for shop archive requests that shows a short fixed toast and ignores the response
 * data.
 */
package com.qualeza.dunkshoe.activity;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ShopArchivesServiceErrorCallback implements ApiClient.ResponseCallback {
    final ShopArchivesActivity activity;

    ShopArchivesServiceErrorCallback(ShopArchivesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject data) {
        Toast.makeText(activity, "请求服务异常", Toast.LENGTH_SHORT).show();
    }
}
