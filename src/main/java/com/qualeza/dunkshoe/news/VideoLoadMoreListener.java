/*
 * Forwards the list's load-more event to the video fragment's loadMoreVideos and keeps no state
 * beyond that reference.
 */
package com.qualeza.dunkshoe.news;

import com.qualeza.dunkshoe.view.CustomListView;

class VideoLoadMoreListener implements CustomListView.LoadMoreListener {
    final VideoFragment videoFragment;

    VideoLoadMoreListener(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onLoadMore() {
        videoFragment.loadMoreVideos();
    }
}
