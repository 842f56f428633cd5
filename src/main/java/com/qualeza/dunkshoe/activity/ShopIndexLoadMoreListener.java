/*
 * Forwards the shop list's load-more event to the shop index activity's loadMore method.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomListView;

class ShopIndexLoadMoreListener implements CustomListView.LoadMoreListener {
    final ShopIndexActivity activity;

    ShopIndexLoadMoreListener(ShopIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadMore();
    }
}
