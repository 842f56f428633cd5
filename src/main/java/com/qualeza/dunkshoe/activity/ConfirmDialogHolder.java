package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

/**
 * The sign-up code request's failure: clears the loading flag and asks whether to try again.
 */
class ConfirmDialogHolder implements ApiClient.ResponseCallback {
    final SignUpActivity activity;

    ConfirmDialogHolder(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        activity.loading = false;
        String errors = CommonUtils.V(response, "errors");
        CommonUtils.customAlert(activity, errors.isEmpty() ? "验证码发送失败" : errors, "重试",
                new DismissAndRetryListener(this), "取消", new DismissDialogListener(this));
    }
}
