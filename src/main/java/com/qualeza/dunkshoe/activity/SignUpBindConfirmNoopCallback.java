/*
 * Response callback tied to SignUpBindConfirmActivity that ignores the reply entirely. The stored
 * activity reference is never read.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class SignUpBindConfirmNoopCallback implements ApiClient.ResponseCallback {
    final SignUpBindConfirmActivity activity;

    SignUpBindConfirmNoopCallback(SignUpBindConfirmActivity signUpBindConfirmActivity) {
        this.activity = signUpBindConfirmActivity;
    }

    @Override
    public void invoke(JSONObject response) {
    }
}
