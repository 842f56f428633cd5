/*
 * Response callback for the product page. Its invoke leaves the response unread, so the request
 * result changes nothing on screen.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class HTProductShowEmptyCallback implements ApiClient.ResponseCallback {
    final HTProductShowActivity activity;

    HTProductShowEmptyCallback(HTProductShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject responseData) {
    }

}
