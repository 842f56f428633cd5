/*
 * Turns the video fragment's spinner on and calls refreshData; the video success or error callback
 * turns the spinner off again.
 */
package com.qualeza.dunkshoe.news;

class StaleVideoRefreshTask implements Runnable {
    final VideoFragment videoFragment;

    StaleVideoRefreshTask(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void run() {
        videoFragment.refreshLayout.setRefreshing(true);
        videoFragment.refreshData();
    }
}
