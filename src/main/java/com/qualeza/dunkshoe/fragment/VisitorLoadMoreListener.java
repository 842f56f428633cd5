/*
 * Forwards each load-more request from the list to the brand fragment's loadMoreCategories.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.view.CustomListView;

class VisitorLoadMoreListener implements CustomListView.LoadMoreListener {
    final BrandFragment owner;
    VisitorLoadMoreListener (BrandFragment owner) {
        this.owner = owner;
    }
    public void onLoadMore() {
        this.owner.loadMoreCategories();
    }
}
