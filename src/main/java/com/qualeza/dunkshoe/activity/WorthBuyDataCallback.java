/*
 * Stores the response's data array on the search screen, then asks the screen to display its
 * search data, so the field is set before the display step runs.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class WorthBuyDataCallback implements ApiClient.ResponseCallback {
    final WorthBuySearchActivity activity;

    WorthBuyDataCallback(WorthBuySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        activity.searchData = CommonUtils.AV(response, "data");
        activity.showSearchData();
    }
}
