/*
 * Bridges the custom list view's load-more event directly to the fans activity's loadMore method,
 * with no extra checks.
 */
package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.view.CustomListView;

class RebateFansLoadMoreListener implements CustomListView.LoadMoreListener {
  final MyRebateFansActivity activity;

  RebateFansLoadMoreListener(MyRebateFansActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
    activity.loadMore();
  }
}
