/*
 * Pull-to-refresh listener that completes the refresh at once without loading any data, so the
 * indicator closes immediately.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomGridView;

class WorthBuyRefreshListener implements CustomGridView.OnRefreshListener {
    final WorthBuyActivity activity;

    WorthBuyRefreshListener(WorthBuyActivity worthBuyActivity) {
        this.activity = worthBuyActivity;
    }

    @Override
    public void onRefresh() {
        activity.gridView.onRefreshComplete();
    }
}
