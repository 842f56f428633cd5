/*
 * Shows a fixed alert that something went wrong and asks the user to contact an administrator; the
 * response is not read.
 */
package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class RebateIncomeErrorCallback implements ApiClient.ResponseCallback {
    final MyRebatePostIncomeActivity activity;

    RebateIncomeErrorCallback(MyRebatePostIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        CommonUtils.customAlert(this.activity, "哎呀，出错了", "请联系get管理员");
    }
}
