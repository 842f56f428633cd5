/*
 * Response callback that ends the product list's pull-to-refresh state, whatever the response; its
 * body is never read.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ProductRefreshCallback implements ApiClient.ResponseCallback {
    final ProductActivity activity;
    ProductRefreshCallback(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject hotSr) {
        activity.listView.onRefreshComplete();
    }
}
