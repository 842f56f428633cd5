/*
 * Response callback for the recommendation screen that switches its loading layout to the error
 * state, whatever the response holds.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class SindexErrorCallback implements ApiClient.ResponseCallback {
    final SindexRecommendActivity activity;

    SindexErrorCallback(SindexRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        activity.loadingLayout.showError();
    }
}
