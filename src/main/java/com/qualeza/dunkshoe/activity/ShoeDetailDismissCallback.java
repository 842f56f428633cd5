package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ShoeDetailDismissCallback implements ApiClient.ResponseCallback {
    final ShoeDetailActivity activity;

    ShoeDetailDismissCallback(ShoeDetailActivity shoeDetailActivity) {
        this.activity = shoeDetailActivity;
    }

    /**
     * This only hides the progress HUD; the shoe data already on screen is left as is.
     */
    @Override
    public void invoke(JSONObject response) {
        this.activity.progressHud.dismiss();
    }
}
