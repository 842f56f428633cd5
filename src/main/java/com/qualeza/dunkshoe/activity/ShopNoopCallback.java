package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

/**
 * Failure of the service contact request: the chat is already open, so it is ignored.
 */
class ShopNoopCallback implements ApiClient.ResponseCallback {
    final HTProductOrderServiceClickListener listener;

    ShopNoopCallback(HTProductOrderServiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void invoke(JSONObject response) {
    }
}
