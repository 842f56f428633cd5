/*
 * Refresh path for shop archive records. It fully replaces the records with the response's data
 * value, then either shows the content and notifies the adapter or shows the empty view when
 * nothing comes back.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ShopArchivesDataRefreshCallback implements ApiClient.ResponseCallback {
    final ShopArchivesActivity activity;

    ShopArchivesDataRefreshCallback(ShopArchivesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject data) {
        activity.records = CommonUtils.AV(data, "data");
        if (activity.records.length() > 0) {
            activity.showContent();
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.showEmpty();
        }
    }
}
