package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

/**
 * The new account is signed in: the HUD closes and the success dialog leads to MainActivity.
 */
class SignUpSuccessHolder implements ApiClient.ResponseCallback {
    final SignUpSubmitActivity activity;

    SignUpSuccessHolder(SignUpSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        activity.progressHud.dismiss();
        CommonUtils.customAlert(activity, "注册成功", "好的", new SignUpSuccessDialogListener(this));
    }
}
