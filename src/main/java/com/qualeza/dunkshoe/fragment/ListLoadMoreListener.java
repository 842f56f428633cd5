/*
 * Load-more trigger for the owner's list: with items already present it calls owner.loadMore; with
 * none it ends the load-more at once and sends no request.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.view.CustomListView;

class ListLoadMoreListener implements CustomListView.LoadMoreListener {
    final ListOwner owner;

    ListLoadMoreListener(ListOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        if (owner.items.size() > 0) {
            owner.loadMore();
        } else {
            owner.listView.onLoadMoreComplete();
        }
    }
}
