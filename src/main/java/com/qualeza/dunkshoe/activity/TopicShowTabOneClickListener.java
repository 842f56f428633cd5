/*
 * Switches the topic screen to tab 1: sets tabIndex, redraws the tabs, then reloads data so
 * refreshData sees the new index.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class TopicShowTabOneClickListener implements View.OnClickListener {
    final TopicShowActivity activity;

    TopicShowTabOneClickListener(TopicShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabIndex = 1;
        activity.updateTabs();
        activity.refreshData();
    }
}
