/*
 * Forwards the custom list view's load-more event unchanged to the shoe notice activity's loadMore
 * method.
 */
package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.view.CustomListView;

class ShoeNoticeLoadMoreListener implements CustomListView.LoadMoreListener {
	final MyShoeNoticeActivity activity;

	ShoeNoticeLoadMoreListener(MyShoeNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.loadMore();
	}
}
