/*
 * Error callback for the lottery participant request that shows a fixed long toast and ignores the
 * response content.
 */
package com.qualeza.dunkshoe.activity;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class LotteryJoinUserErrorCallback implements ApiClient.ResponseCallback {
    final LotteryJoinUserActivity activity;

    LotteryJoinUserErrorCallback(LotteryJoinUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject data) {
        // 获取数据失败
        Toast.makeText(activity,"\u7f51\u7edc\u4e0d\u7ed9\u529b",Toast.LENGTH_LONG).show();
    }
}
