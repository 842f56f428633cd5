/*
 * Load-more listener that passes each load-more request from the custom list view on to
 * WorthBuyIndexActivity.loadMore.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomListView;

class WorthBuyLoadMoreListener3
    implements CustomListView.LoadMoreListener
{

    final WorthBuyIndexActivity activity;

    WorthBuyLoadMoreListener3(WorthBuyIndexActivity worthbuyindexactivity)
    {
        activity = worthbuyindexactivity;
    }

    @Override
    public void onLoadMore()
    {
        activity.loadMore();
    }
}
