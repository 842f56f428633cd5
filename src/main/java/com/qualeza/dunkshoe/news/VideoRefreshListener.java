/*
 * Pull-to-refresh listener that calls the video fragment's refreshData; the refresh callbacks stop
 * the spinner the gesture started.
 */
package com.qualeza.dunkshoe.news;

import android.support.v4.widget.SwipeRefreshLayout;

class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final VideoFragment videoFragment;

    VideoRefreshListener(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onRefresh() {
        videoFragment.refreshData();
    }
}
