/*
 * Clears SignUpActivity's loading flag when a request returns, releasing the busy state whatever
 * the reply contains.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class SignUpLoadingFlagCallback implements ApiClient.ResponseCallback {
    final SignUpActivity activity;

    SignUpLoadingFlagCallback(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override
    public void invoke(JSONObject response) {
        activity.loading = false;
    }
}
