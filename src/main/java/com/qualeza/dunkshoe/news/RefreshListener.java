package com.qualeza.dunkshoe.news;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on a channel list; the layout shows its own spinner.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NewsListFragment fragment;

    RefreshListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}
