/*
 * Passes each load-more signal from the list straight to the recommend activity's loadMoreData,
 * with no checks of its own.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomListView;

class SindexRecommendLoadMoreListener implements CustomListView.LoadMoreListener {
    final SindexRecommendActivity activity;

    SindexRecommendLoadMoreListener(SindexRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMoreData();
    }

}
