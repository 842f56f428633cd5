/*
 * Shows BrandZoneActivity's sticky header once the list has scrolled past its first two rows, and
 * hides it while row 0 or 1 is the first visible row.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.widget.AbsListView;

class BrandZoneScrollListener implements AbsListView.OnScrollListener {
    final BrandZoneActivity activity;

    BrandZoneScrollListener(BrandZoneActivity brandZoneActivity) {
        this.activity = brandZoneActivity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: a first visible index of 2 or more shows the header, and 0 or 1 hides it. A
        // negative index also shows it.
        if (firstVisibleItem < 0 || firstVisibleItem >= 2) {
            this.activity.stickyHeader.setVisibility(View.VISIBLE);
        } else {
            this.activity.stickyHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
