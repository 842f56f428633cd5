/*
 * Response callback that does nothing, so a request given it has its result ignored.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class HTProductShowEmptyCallback2 implements ApiClient.ResponseCallback {
    final HTProductShowActivity activity;

    HTProductShowEmptyCallback2(HTProductShowActivity hTProductShowActivity) {
        this.activity = hTProductShowActivity;
    }

    @Override
    public void invoke(JSONObject object) {
    }
}
