/*
 * Success callback for the FeedVotersActivity voter request. It closes the progress HUD, replaces
 * the voters array with the reply's data field and redraws the voters.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class FeedVotersDataListener implements ApiClient.ResponseCallback {
    final FeedVotersActivity activity;

    FeedVotersDataListener(FeedVotersActivity feedVotersActivity) {
        this.activity = feedVotersActivity;
    }

    @Override
    public void invoke(JSONObject response) {
        activity.progressHud.dismiss();
        activity.voters = CommonUtils.AV(response, "data");

        activity.showVoters();
    }

}
