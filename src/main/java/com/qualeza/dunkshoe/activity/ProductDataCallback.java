/*
 * Passes the response's "products" array to appendProducts with true, then tells the adapter to
 * redraw.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ProductDataCallback implements ApiClient.ResponseCallback {
    final ProductActivity activity;

    ProductDataCallback(ProductActivity productActivity) {
        this.activity = productActivity;
    }

    @Override
    public void invoke(JSONObject object) {
        activity.appendProducts(CommonUtils.AV(object, "products"), true);
        // Notifies after appending, so the list reads the updated data.
        activity.adapter.notifyDataSetChanged();
    }
}
