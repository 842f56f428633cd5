/*
 * Clears ForgetPasswordActivity's loading flag when a request returns, so the busy state is
 * released whatever the reply contains.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ForgetPasswordLoadingCallback implements ApiClient.ResponseCallback {
    final ForgetPasswordActivity activity;

    ForgetPasswordLoadingCallback(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void invoke(JSONObject response) {
        activity.loading = false;
    }
}
