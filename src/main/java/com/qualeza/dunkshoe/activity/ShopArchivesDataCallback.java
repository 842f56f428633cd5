/*
 * Replaces the shop archive records with the response's data value. It shows the content and
 * refreshes the adapter when there are records, and the empty view otherwise.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ShopArchivesDataCallback implements ApiClient.ResponseCallback {
    final ShopArchivesActivity activity;

    ShopArchivesDataCallback(ShopArchivesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject data) {
        activity.records = CommonUtils.AV(data, "data");
        if (activity.records.length() > 0) {
            activity.showContent();
            activity.adapter.notifyDataSetChanged();
        } else {
            // On an empty result the adapter is not notified; only the empty view is shown.
            activity.showEmpty();
        }
    }
}
