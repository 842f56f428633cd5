/*
 * On each load-more request from the list, hides the keyboard and then calls the search activity's
 * loadMoreData.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomListView;

class WorthBuySearchLoadMoreListener implements CustomListView.LoadMoreListener {
     final WorthBuySearchActivity activity;

    WorthBuySearchLoadMoreListener(WorthBuySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.hideKeyboard();
        this.activity.loadMoreData();
    }

}
