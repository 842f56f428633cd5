/*
 * Response callback for the product order screen that ignores the response and changes nothing.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ProductOrderEmptyCallback implements ApiClient.ResponseCallback {
    final HTProductOrderActivity activity;

    ProductOrderEmptyCallback(HTProductOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {

    }
}
