package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

/**
 * The password is reset: says so, and the dialog's button closes the screen.
 */
class ConfirmDialogHost2 implements ApiClient.ResponseCallback {
    final ForgetPasswordActivity activity;

    ConfirmDialogHost2(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        CommonUtils.customAlert(activity, "密码已重置，请用新密码登录", "好的", new ConfirmDialogFinishListener(this));
    }
}
