/*
 * Load-more listener that asks the fragment for the next page only when it already holds items;
 * with no items it ends the list's load-more state at once.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.view.CustomListView;

class ProductLoadMoreListener implements CustomListView.LoadMoreListener {
    final BaseListFragment fragment;

    ProductLoadMoreListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.items.size() > 0) {
            fragment.loadMoreData();
        } else {
            fragment.listView.onLoadMoreComplete();
        }
    }
}
