/*
 * Refresh hook for the owner's list: each onRefresh from CustomListView calls owner.refreshData
 * with false.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.view.CustomListView;

class RefreshListener implements CustomListView.OnRefreshListener {
    final ListOwner owner;

    RefreshListener(ListOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refreshData(false);
    }
}
