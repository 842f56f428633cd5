/*
 * Completes a LotteryActivity refresh. It swaps in the reply's data array, tells the adapter to
 * redraw, then ends the list's pull-to-refresh animation.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class LotteryDataCallback implements ApiClient.ResponseCallback {
    final LotteryActivity activity;

    LotteryDataCallback(LotteryActivity lotteryActivity) {
        this.activity = lotteryActivity;
    }

    @Override
    public void invoke(JSONObject response) {
        this.activity.lotteries = CommonUtils.AV(response, "data");
        this.activity.adapter.notifyDataSetChanged();
        this.activity.listView.onRefreshComplete();
    }
}
