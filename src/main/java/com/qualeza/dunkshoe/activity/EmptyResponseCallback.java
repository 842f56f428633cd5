package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

/**
 * Answer of the service contact request, which the service click needs no result from.
 */
class EmptyResponseCallback implements ApiClient.ResponseCallback {
    final HTProductOrderServiceClickListener listener;

    EmptyResponseCallback(HTProductOrderServiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void invoke(JSONObject response) {
    }
}
