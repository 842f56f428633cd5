/*
 * Forwards the list's load-more event to loadMoreHotNews on the fragment it was built with, adding
 * nothing else.
 */
package com.qualeza.dunkshoe.news;

import com.qualeza.dunkshoe.view.CustomListView;

class HotNewsLoadMoreListener implements CustomListView.LoadMoreListener {
    final HotNewsFragment hotNewsFragment;

    HotNewsLoadMoreListener(HotNewsFragment hotNewsFragment) {
        this.hotNewsFragment = hotNewsFragment;
    }

    @Override
    public void onLoadMore() {
        hotNewsFragment.loadMoreHotNews();
    }
}
