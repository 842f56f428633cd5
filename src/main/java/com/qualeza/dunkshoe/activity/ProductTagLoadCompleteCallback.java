/*
 * Ends the product list's load-more state without touching its data, and ignores the response; it
 * lets the list accept another load-more.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ProductTagLoadCompleteCallback implements ApiClient.ResponseCallback {
    final ProductTagActivity activity;

    ProductTagLoadCompleteCallback(ProductTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject data) {
        activity.listView.onLoadMoreComplete();
    }
}
