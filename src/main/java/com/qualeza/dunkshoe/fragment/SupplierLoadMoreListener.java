/*
 * Forwards the custom list view's load-more event to SupplierFragment.loadMoreSuppliers.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.view.CustomListView;

class SupplierLoadMoreListener implements CustomListView.LoadMoreListener {
    final SupplierFragment owner;

    SupplierLoadMoreListener(SupplierFragment supplierFragment) {
        this.owner = supplierFragment;
    }

    @Override // com.qualeza.dunkshoe.view.CustomListView.LoadMoreListener
    public void onLoadMore() {
        // Paging state and requests are handled by the fragment.
        this.owner.loadMoreSuppliers();
    }
}
