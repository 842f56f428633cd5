/*
 * Handles the BrandZoneActivity list's pull gestures. Pulling up asks the activity to load more,
 * and pulling down does nothing in this listener.
 */
package com.qualeza.dunkshoe.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BrandZonePullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final BrandZoneActivity activity;

    BrandZonePullToRefreshListener(BrandZoneActivity brandZoneActivity) {
        this.activity = brandZoneActivity;
    }

    /**
     * Left empty, so a pull from the top never starts a reload through this listener.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadMore();
    }
}
