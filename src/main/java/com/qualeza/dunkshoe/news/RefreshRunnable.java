/*
 * Shows the refresh spinner, then asks the fragment to reload its news list from the network.
 */
package com.qualeza.dunkshoe.news;

class RefreshRunnable implements Runnable {

    final NewsListFragment fragment;

    RefreshRunnable(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.setRefreshing(true);
        this.fragment.refreshData();
    }
}
