/*
 * Stores the response's "data" array as the search tags and asks the activity to show them.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ShopSearchDataCallback implements ApiClient.ResponseCallback {
    final ShopSearchActivity activity;

    ShopSearchDataCallback(ShopSearchActivity shopSearchActivity) {
        this.activity = shopSearchActivity;
    }

    @Override
    public void invoke(JSONObject object) {
        activity.searchTags = CommonUtils.AV(object, "data");
        // showSearchTags runs after the field has been replaced.
        activity.showSearchTags();
    }
}
