/*
 * Forwards the grid's load-more event straight to the activity's loadMore method.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomGridView;

class WorthBuyLoadMoreListener implements CustomGridView.OnLoadMoreListener {
    final WorthBuyActivity activity;

    WorthBuyLoadMoreListener(WorthBuyActivity worthBuyActivity) {
        this.activity = worthBuyActivity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
