/*
 * Passes each load-more signal from the list straight to the shop archive activity's loadMoreData,
 * with no checks of its own.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomListView;

class ShopArchivesLoadMoreListener implements CustomListView.LoadMoreListener {
    final ShopArchivesActivity activity;

    ShopArchivesLoadMoreListener(ShopArchivesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadMoreData();
    }

}
