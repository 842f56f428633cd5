/*
 * Forwards the list view's load-more request straight to EarnMoneyActivity.loadMore, holding no
 * state of its own.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomListView;

class EarnMoneyLoadMoreListener implements CustomListView.LoadMoreListener{
    final EarnMoneyActivity activity;

    EarnMoneyLoadMoreListener(EarnMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
