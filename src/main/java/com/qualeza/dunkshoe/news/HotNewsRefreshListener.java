package com.qualeza.dunkshoe.news;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the hot list; the layout shows its own spinner.
 */
class HotNewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HotNewsFragment hotNewsFragment;

    HotNewsRefreshListener(HotNewsFragment hotNewsFragment) {
        this.hotNewsFragment = hotNewsFragment;
    }

    @Override
    public void onRefresh() {
        hotNewsFragment.refreshData();
    }
}
