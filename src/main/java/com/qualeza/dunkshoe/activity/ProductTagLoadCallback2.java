/*
 * Handles a page of tagged products by appending the response's products to the activity's list,
 * with false as the second argument. It then refreshes the adapter and ends the list's load-more
 * state.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ProductTagLoadCallback2 implements ApiClient.ResponseCallback {
    final ProductTagActivity activity;

    ProductTagLoadCallback2(ProductTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject data) {
        JSONArray data1 = CommonUtils.AV(data, "products");
        activity.appendProducts(data1, false);
        activity.adapter.notifyDataSetChanged();
        // Load-more is closed only after the adapter has been notified, so the footer resets with
        // the new rows already shown.
        activity.listView.onLoadMoreComplete();
    }
}
