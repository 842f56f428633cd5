/*
 * Replaces the activity's items with parseItems of the response's "data" array, redraws the grid
 * and ends its refresh indicator.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class WorthBuyDataCallback2 implements ApiClient.ResponseCallback {
    final WorthBuyActivity activity;

    WorthBuyDataCallback2(WorthBuyActivity worthBuyActivity) {
        this.activity = worthBuyActivity;
    }

    @Override
    public void invoke(JSONObject object) {
        activity.items = activity.parseItems(CommonUtils.AV(object, "data"));
        activity.adapter.notifyDataSetChanged();
        // Runs after the data is in place, so the refresh ends with the new content shown.
        activity.gridView.onRefreshComplete();
    }
}
