/*
 * Replaces the activity's items with the response's data array, showing content and refreshing the
 * adapter when it has entries, or the empty view otherwise; items is replaced, not appended.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class WorthBuyLoadCallback implements ApiClient.ResponseCallback {
    final WorthBuyArthivesActivity activity;

    WorthBuyLoadCallback(WorthBuyArthivesActivity activity){
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject resp) {
        activity.items = CommonUtils.AV(resp, "data");
        if (activity.items.length() > 0) {
            activity.showContent();
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.showEmpty();
        }
    }
}
