/*
 * Error callback that shows a long toast with a fixed network-failure message and leaves the
 * activity otherwise unchanged.
 */
package com.qualeza.dunkshoe.activity;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

//网络错误
class EarnMoneyToastErrorCallback implements ApiClient.ResponseCallback {
    final EarnMoneyActivity activity;

    EarnMoneyToastErrorCallback(EarnMoneyActivity earnMoneyActivity) {
        this.activity = earnMoneyActivity;
    }

    @Override
    public void invoke(JSONObject object) {
        Toast.makeText(activity, "网络不给力", Toast.LENGTH_LONG).show();
    }
}
