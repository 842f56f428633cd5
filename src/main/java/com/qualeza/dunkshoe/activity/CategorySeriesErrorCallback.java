/*
 * Shows the error state on the category series screen's status view whenever a request fails, and
 * ignores the response body.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class CategorySeriesErrorCallback implements ApiClient.ResponseCallback {
    final CategorySeriesActivity activity;

    CategorySeriesErrorCallback(CategorySeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject data) {
        activity.statusView.showError();
    }
}
