/*
 * Forwards the list's load-more signal to the likers activity's loadMore method.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomListView;

class FeedLikersLoadMoreListener implements CustomListView.LoadMoreListener {
    final FeedLikersActivity activity;

    FeedLikersLoadMoreListener(FeedLikersActivity feedLikersActivity) {
        this.activity = feedLikersActivity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
