package com.qualeza.dunkshoe.news;

/**
 * Posted after the cached news is shown: starts the first refresh with the spinner on.
 */
class CacheRestoreRunnable implements Runnable {
    final NewsListFragment fragment;

    CacheRestoreRunnable(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.refreshData();
    }
}
