/*
 * Error callback for the sign-up submission that shows the response's errors value in a custom
 * alert with a single confirm button.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class SignUpSubmitErrorAlertCallback implements ApiClient.ResponseCallback {
    final SignUpSubmitActivity activity;

    SignUpSubmitErrorAlertCallback(SignUpSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject data) {
        CommonUtils.customAlert(activity, CommonUtils.V(data, "errors"), "知道了");
    }
}
