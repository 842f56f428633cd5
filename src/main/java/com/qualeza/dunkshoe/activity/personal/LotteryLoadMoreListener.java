/*
 * Forwards the list's load-more event to the lottery activity's loadMore(), which fetches the next
 * page.
 */
package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.view.CustomListView;

class LotteryLoadMoreListener implements CustomListView.LoadMoreListener {
    final MyLotteryActivity activity;

    LotteryLoadMoreListener(MyLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadMore();
    }
}
