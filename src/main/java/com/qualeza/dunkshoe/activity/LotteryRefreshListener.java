/*
 * Starts a reload of LotteryActivity's data through the activity's initData whenever the custom
 * list is pulled to refresh.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomListView;

class LotteryRefreshListener implements CustomListView.OnRefreshListener {
    final LotteryActivity activity;

    LotteryRefreshListener(LotteryActivity lotteryActivity) {
        this.activity = lotteryActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.initData();
    }
}
