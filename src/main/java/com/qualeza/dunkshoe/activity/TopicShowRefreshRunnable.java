/*
 * Puts TopicShowActivity's pull-to-refresh list into its refreshing state from the top.
 */
package com.qualeza.dunkshoe.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TopicShowRefreshRunnable implements Runnable {
    final TopicShowActivity activity;

    TopicShowRefreshRunnable(TopicShowActivity topicShowActivity) {
        this.activity = topicShowActivity;
    }

    @Override
    public void run() {
        // The mode is set to pull-from-start first, so the refreshing indicator shown next appears
        // at the top of the list.
        this.activity.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.activity.refreshListView.setRefreshing(true);
    }
}
