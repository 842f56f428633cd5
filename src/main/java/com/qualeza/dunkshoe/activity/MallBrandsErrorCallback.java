/*
 * Response callback for the mall brands screen that switches its loading layout to the error
 * state, whatever the response holds.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class MallBrandsErrorCallback implements ApiClient.ResponseCallback {
    final MallBrandsActivity activity;

    MallBrandsErrorCallback(MallBrandsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        activity.loadingLayout.showError();
    }
}
