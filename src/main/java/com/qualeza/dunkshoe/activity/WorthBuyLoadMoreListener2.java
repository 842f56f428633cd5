/*
 * Hands the custom list's load-more event to WorthBuyArthivesActivity's loadMore, adding no checks
 * of its own.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomListView;

class WorthBuyLoadMoreListener2 implements CustomListView.LoadMoreListener {
    final WorthBuyArthivesActivity activity;

    WorthBuyLoadMoreListener2(WorthBuyArthivesActivity worthBuyArthivesActivity) {
        this.activity = worthBuyArthivesActivity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
