/*
 * Error callback for shop archive requests that shows the same short fixed toast and leaves the
 * response data unread.
 */
package com.qualeza.dunkshoe.activity;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

// 请求出错toast提示
class ShopArchivesServiceErrorToastCallback implements ApiClient.ResponseCallback {
    final ShopArchivesActivity activity;

    ShopArchivesServiceErrorToastCallback(ShopArchivesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject data) {
        Toast.makeText(activity, "请求服务异常", Toast.LENGTH_SHORT).show();
    }
}
