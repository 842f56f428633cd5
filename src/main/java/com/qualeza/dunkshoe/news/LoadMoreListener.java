package com.qualeza.dunkshoe.news;

import com.qualeza.dunkshoe.view.CustomListView;

/**
 * Forwards the list's load-more trigger to the channel fragment, which asks for older news.
 */
class LoadMoreListener implements CustomListView.LoadMoreListener {
    final NewsListFragment fragment;

    LoadMoreListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadMore();
    }
}
