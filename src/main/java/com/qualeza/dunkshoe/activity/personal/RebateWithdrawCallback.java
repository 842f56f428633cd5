/*
 * Handles the withdraw check response. When success is "false" it shows an alert with the server
 * message, and the alert's button leads to certification if need_certification is "true". Any
 * other success value opens the post-income screen with the account, name, phone and remaining
 * amount.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.content.Intent;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class RebateWithdrawCallback implements ApiClient.ResponseCallback {
  final MyRebateManageActivity activity;

  RebateWithdrawCallback(MyRebateManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void invoke(JSONObject response) {
    // Only the exact string "false" counts as failure; a value such as "0" takes the success
    // branch.
    if (CommonUtils.V(response, "success").equals("false")) {
      if (CommonUtils.V(response, "need_certification").equals("true")) {
        CommonUtils.customAlert(activity, CommonUtils.V(response, "message"), "好的", new RebateCertificationDialogListener(this));
      } else {
        CommonUtils.customAlert(activity, CommonUtils.V(response, "message"), "知道了");
      }
    } else {
      Intent intent = new Intent(activity, MyRebatePostIncomeActivity.class);
      intent.putExtra("alipay", CommonUtils.V(response, "alipay_account"));
      intent.putExtra("name", CommonUtils.V(response, "name"));
      // amount comes from the earlier manage data response kept on the activity, not from this
      // response.
      intent.putExtra("amount", CommonUtils.V(activity.response, "remain_amount"));
      intent.putExtra("phone", CommonUtils.V(response, "phone"));
      activity.startActivity(intent);
    }
  }
}
