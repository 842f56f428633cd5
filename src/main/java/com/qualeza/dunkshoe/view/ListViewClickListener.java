/*
 * On click, starts loading more items if load-more is enabled and loadMoreState is not 1. When
 * refresh is enabled, refreshState must also not be 2. The state is set to 1 before startLoadMore,
 * so later clicks are ignored until something changes it.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

class ListViewClickListener implements View.OnClickListener {

    final CustomListView listView;

    ListViewClickListener(CustomListView listView) {

        this.listView = listView;
    }

    @Override
    public void onClick(View v) {

        if(listView.loadMoreEnabled) {
            if(listView.refreshEnabled) {

                if(listView.loadMoreState != 1 && listView.refreshState != 2) {

                    listView.loadMoreState = 1;
                    listView.startLoadMore();
                }
            } else {

                if(listView.loadMoreState != 1) {

                    listView.loadMoreState = 1;
                    listView.startLoadMore();
                }
            }
        }
    }
}
