/*
 * On a failed invite request, turns the activity's loading dialog into a failure state with a
 * request error message.
 */
package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class InviteCodeErrorCallback implements ApiClient.ResponseCallback {
    final MyInviteCodeActivity activity;

    InviteCodeErrorCallback(MyInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        this.activity.loadingDialog.dismissWithFailure("请求异常");
    }
}
