/*
 * Response callback that does nothing with the reply to a return request; it keeps only its
 * holder.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ReturnRequestNoopCallback implements ApiClient.ResponseCallback {
    final ProductReturnClickListener holder;

    ReturnRequestNoopCallback(ProductReturnClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void invoke(JSONObject resp) {
    }
}
