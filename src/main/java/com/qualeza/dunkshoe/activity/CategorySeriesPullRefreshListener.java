/*
 * Connects pull-to-refresh gestures on the category series list to the activity, with only pull-up
 * doing anything: it calls loadMore.
 */
package com.qualeza.dunkshoe.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CategorySeriesPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CategorySeriesActivity activity;

    CategorySeriesPullRefreshListener(CategorySeriesActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-down is left empty, so a pull-down gesture starts no reload through this listener.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMore();
    }
}
