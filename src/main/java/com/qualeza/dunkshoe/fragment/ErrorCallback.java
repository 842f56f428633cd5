/*
 * Callback that ignores the JSON it receives and calls showError on the layout of the
 * BrandFragment it was built with.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ErrorCallback implements ApiClient.ResponseCallback {
    final BrandFragment owner;

    ErrorCallback(BrandFragment fragment) {
        owner = fragment;
    }

    @Override
    public void invoke(JSONObject json) {
        owner.layout.showError();
    }
}
