/*
 * Stores the "data" array from a search response on the activity. It shows the result list when
 * the array has entries and the empty state otherwise.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class WorthBuySearchResultCallback implements ApiClient.ResponseCallback {
    final WorthBuySearchActivity activity;

    WorthBuySearchResultCallback(WorthBuySearchActivity wA) {
        this.activity = wA;
    }

    @Override
    public void invoke(JSONObject responseData) {
        this.activity.searchResults = CommonUtils.AV(responseData, "data");
        // A zero-length array takes the empty-result branch and does not notify the adapter.
        if (this.activity.searchResults.length() > 0) {
            this.activity.showResults();
            this.activity.adapter.notifyDataSetChanged();
        } else {
            this.activity.showEmptyResult();
        }

    }

}
