/*
 * Response callback that does nothing; a request given it has its result discarded.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ProductEmptyCallback implements ApiClient.ResponseCallback {
    final ProductActivity activity;

    ProductEmptyCallback(ProductActivity productActivity) {
        this.activity = productActivity;
    }

    @Override
    public void invoke(JSONObject object) {
    }
}
