/*
 * Posted by updateData once a filled hot list is five minutes old; it shows the spinner, then
 * refreshes.
 */
package com.qualeza.dunkshoe.news;

class StaleRefreshTask implements Runnable {
    final HotNewsFragment hotNewsFragment;

    StaleRefreshTask(HotNewsFragment hotNewsFragment) {
        this.hotNewsFragment = hotNewsFragment;
    }

    @Override
    public void run() {
        hotNewsFragment.refreshLayout.setRefreshing(true);
        hotNewsFragment.refreshData();
    }
}
