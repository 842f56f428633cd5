/*
 * Passes the lottery participant list's load-more event to the activity's loadMore, with no extra
 * checks.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomListView;

class LotteryJoinLoadMoreListener implements CustomListView.LoadMoreListener {
    final LotteryJoinUserActivity activity;

    LotteryJoinLoadMoreListener(LotteryJoinUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
       activity.loadMore();
    }
}
