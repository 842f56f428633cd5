/*
 * Response callback owned by a ShoeNoticeClickListener. It takes no action on the reply, and the
 * owner reference is only stored.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ProductTagNoopCallback implements ApiClient.ResponseCallback {
    final ShoeNoticeClickListener owner;

    ProductTagNoopCallback(ShoeNoticeClickListener shoeNoticeClickListener) {
        this.owner = shoeNoticeClickListener;
    }

    @Override
    public void invoke(JSONObject response) {
    }
}
