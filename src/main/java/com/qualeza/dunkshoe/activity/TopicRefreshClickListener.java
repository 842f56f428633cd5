/*
 * Reloads the topic from the first page. It resets pageIndex to 0, clears the list and then
 * fetches data, in that order.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class TopicRefreshClickListener implements View.OnClickListener {
    final TopicShowActivity activity;

    TopicRefreshClickListener(TopicShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pageIndex = 0;
        activity.resetList();
        activity.refreshData();
    }
}
