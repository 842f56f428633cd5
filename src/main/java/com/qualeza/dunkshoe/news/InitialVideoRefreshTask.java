/*
 * Turns the video spinner on, then calls refreshData; the video success and error callbacks turn
 * it back off.
 */
package com.qualeza.dunkshoe.news;

class InitialVideoRefreshTask implements Runnable {
    final VideoFragment videoFragment;

    InitialVideoRefreshTask(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void run() {
        videoFragment.refreshLayout.setRefreshing(true);
        videoFragment.refreshData();
    }
}
