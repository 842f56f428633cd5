/*
 * Forwards the list view's load-more request straight to the activity's loadMore, holding no state
 * of its own.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomListView;

class BrandEquipmentLoadMoreListener implements CustomListView.LoadMoreListener{
    final BrandEquipmentActivity activity;

    BrandEquipmentLoadMoreListener(BrandEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
