/*
 * Replaces the shop index list data with the response's data array, refreshes the adapter and
 * scrolls back to the top.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ShopIndexLoadHandler implements ApiClient.Callback {
    final ShopIndexActivity activity;

    ShopIndexLoadHandler(ShopIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        this.activity.items = CommonUtils.optJSONArray(response, "data");
        this.activity.adapter.notifyDataSetChanged();
        // Skipped for an empty array, where there is no row 0 to select.
        if (this.activity.items.length() > 0) {
            this.activity.listView.setSelection(0);
        }
    }
}
