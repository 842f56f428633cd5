/*
 * Response callback for the brand list screen that ignores the response, so a call routed here has
 * no visible effect.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class AllBrandEmptyCallback implements ApiClient.ResponseCallback {
    final AllBrandActivity activity;

    AllBrandEmptyCallback(AllBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {

    }
}
