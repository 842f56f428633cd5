/*
 * Switches the topic screen to tab 0: sets tabIndex, redraws the tabs, then reloads data so
 * refreshData sees the new index.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class TopicShowTabZeroClickListener implements View.OnClickListener {
    final TopicShowActivity activity;

    TopicShowTabZeroClickListener(TopicShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabIndex = 0;
        activity.updateTabs();
        activity.refreshData();
    }
}
