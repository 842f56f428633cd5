/*
 * Ends the load-more state on WorthBuyArthivesActivity's list once a request returns, without
 * reading the reply.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class WorthBuyLoadMoreCallback implements ApiClient.ResponseCallback {
    final WorthBuyArthivesActivity activity;

    WorthBuyLoadMoreCallback(WorthBuyArthivesActivity worthBuyArthivesActivity) {
        this.activity = worthBuyArthivesActivity;
    }

    @Override
    public void invoke(JSONObject response) {
        activity.listView.onLoadMoreComplete();
    }
}
