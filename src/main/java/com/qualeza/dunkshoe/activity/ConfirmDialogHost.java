package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

/**
 * A refused password-reset request: clears the loading flag and shows the server's errors.
 */
class ConfirmDialogHost implements ApiClient.ResponseCallback {
    final ForgetPasswordActivity activity;

    ConfirmDialogHost(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        activity.loading = false;
        String errors = CommonUtils.V(response, "errors");
        CommonUtils.customAlert(activity, errors.isEmpty() ? "请求异常" : errors, "知道了", new DialogDismissListener(this));
    }
}
