/*
 * On click, starts loading more items if load-more is enabled and loadMoreState is not 1. When
 * refresh is enabled, refreshState must also not be 2. The state is set to 1 before startLoadMore,
 * so later clicks are ignored until something changes it.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

class GridViewClickListener implements View.OnClickListener {

    final CustomGridView gridView;

    GridViewClickListener(CustomGridView gridView) {

        this.gridView = gridView;
    }

    @Override
    public void onClick(View v) {

        if(gridView.loadMoreEnabled) {
            if(gridView.refreshEnabled) {

                if(gridView.loadMoreState != 1 && gridView.refreshState != 2) {

                    gridView.loadMoreState = 1;
                    gridView.startLoadMore();
                }
            } else {

                if(gridView.loadMoreState != 1) {

                    gridView.loadMoreState = 1;
                    gridView.startLoadMore();
                }
            }
        }
    }
}
