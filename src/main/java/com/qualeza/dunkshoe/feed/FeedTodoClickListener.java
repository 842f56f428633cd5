/*
 * Click listener that shows a "to do" alert on the adapter's context, whichever view was clicked.
 */
package com.qualeza.dunkshoe.feed;

import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;

class FeedTodoClickListener implements View.OnClickListener {
    /**
     * Only the adapter's context is used.
     */
    final FeedAdapter feedAdapter;

    FeedTodoClickListener(FeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.alert(feedAdapter.context, "to do");
    }
}
