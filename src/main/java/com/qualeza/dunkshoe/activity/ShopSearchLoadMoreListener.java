/*
 * When the list asks for more rows, hides the keyboard first and then calls the activity's
 * loadMore.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomListView;

class ShopSearchLoadMoreListener implements CustomListView.LoadMoreListener {
    final ShopSearchActivity activity;

    ShopSearchLoadMoreListener(ShopSearchActivity shopSearchActivity) {
        this.activity = shopSearchActivity;
    }

    @Override
    public void onLoadMore() {
        activity.hideKeyboard();
        activity.loadMore();
    }
}
