/*
 * Handles the income submission reply. A success value of "false" shows the server's message in an
 * alert; any other value opens the success screen with the amount and payee details.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.content.Intent;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class RebatePostSubmitCallback implements ApiClient.ResponseCallback {
    final MyRebatePostIncomeActivity activity;

    RebatePostSubmitCallback(MyRebatePostIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        if (CommonUtils.optString(response, "success").equals("false")) {
            CommonUtils.customAlert(this.activity, CommonUtils.optString(response, "message"), "知道了");
            return;
        }
        Intent intent = new Intent(this.activity, MyRebatePostSuccessActivity.class);
        // The amount is read from the field when the reply arrives, so any edit made while waiting
        // is what gets passed on.
        intent.putExtra("amount", this.activity.amountEdit.getText().toString());
        intent.putExtra("alipay", this.activity.alipay);
        intent.putExtra("phone", this.activity.phone);
        intent.putExtra("name", this.activity.name);
        this.activity.startActivity(intent);
    }
}
