/*
 * Pull-to-refresh listener for the custom list view; each refresh gesture calls the fragment's
 * refreshData with false.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.view.CustomListView;

class SwipeRefreshListener implements CustomListView.OnRefreshListener {
    final BaseListFragment fragment;

    SwipeRefreshListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData(false);
    }
}
