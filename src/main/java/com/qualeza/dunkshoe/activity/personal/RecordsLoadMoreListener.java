/*
 * Forwards the list's load-more event to the records activity's loadMore(), so the next page of
 * records can be fetched.
 */
package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.view.CustomListView;

class RecordsLoadMoreListener implements CustomListView.LoadMoreListener {
    final MyRebateRecordsActivity activity;

    RecordsLoadMoreListener(MyRebateRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadMore();
    }
}
