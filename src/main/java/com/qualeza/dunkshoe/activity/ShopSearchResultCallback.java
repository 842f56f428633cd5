/*
 * Stores the data array from the shop search response as the activity's results, then shows the
 * list and refreshes the adapter when it has entries, or the empty view when it has none.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ShopSearchResultCallback implements ApiClient.ResponseCallback {
    final ShopSearchActivity activity;

    ShopSearchResultCallback(ShopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject resp) {
        activity.results = CommonUtils.AV(resp, "data");

        if (activity.results.length() > 0) {
            activity.showResults();
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.showEmpty();
        }
    }
}
