/*
 * Shows or hides the category series tab bar as the list scrolls, based on the first visible row.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.widget.AbsListView;

// listview滚动事件
class CategorySeriesScrollListener implements AbsListView.OnScrollListener {
    final CategorySeriesActivity activity;

    CategorySeriesScrollListener(CategorySeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 监听ListView滚动的事件，通过第一行可见的行数判断是否显示顶部的两个tab
        if (firstVisibleItem >= 0 && firstVisibleItem < 2) {
            activity.tabLayout.setVisibility(View.GONE);
        } else {
            activity.tabLayout.setVisibility(View.VISIBLE);
        }
    }
}
