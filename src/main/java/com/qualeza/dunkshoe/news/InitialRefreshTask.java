/*
 * Posted by updateData when the hot list is empty; it shows the spinner before calling
 * refreshData, whose callbacks hide it.
 */
package com.qualeza.dunkshoe.news;

class InitialRefreshTask implements Runnable {
    final HotNewsFragment hotNewsFragment;

    InitialRefreshTask(HotNewsFragment hotNewsFragment) {
        this.hotNewsFragment = hotNewsFragment;
    }

    @Override
    public void run() {
        hotNewsFragment.refreshLayout.setRefreshing(true);
        hotNewsFragment.refreshData();
    }
}
