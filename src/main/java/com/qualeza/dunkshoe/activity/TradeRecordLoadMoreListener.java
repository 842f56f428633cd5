/*
 * Forwards the list view's load-more request straight to the trade record activity's loadMore,
 * keeping no state itself.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomListView;

class TradeRecordLoadMoreListener implements CustomListView.LoadMoreListener {
    final SIndexTradeRecordeActivity activity;

    TradeRecordLoadMoreListener(SIndexTradeRecordeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
