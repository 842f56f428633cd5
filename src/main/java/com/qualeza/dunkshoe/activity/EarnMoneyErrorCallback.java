/*
 * Error callback that switches the activity's loading view to its error state; the error object
 * passed in is not read.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

//网络错误
class EarnMoneyErrorCallback implements ApiClient.ResponseCallback {
    final EarnMoneyActivity activity;

    EarnMoneyErrorCallback(EarnMoneyActivity earnMoneyActivity) {
        this.activity = earnMoneyActivity;
    }

    @Override
    public void invoke(JSONObject errorObject) {
        activity.loadingView.showError();
    }
}
