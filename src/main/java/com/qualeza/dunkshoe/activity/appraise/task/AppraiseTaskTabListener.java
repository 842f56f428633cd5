/*
 * Restyles tab text, at size 24 when selected and 16 when unselected, and on selection switches
 * currentTabValue to that tab's tabValues entry and reloads as a pull-down.
 */
package com.qualeza.dunkshoe.activity.appraise.task;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.comm.LoadType;

/**
 * tab 选择监听器
 */
class AppraiseTaskTabListener implements TabLayout.OnTabSelectedListener {
    final AppraiseTaskActivity  activity;

    AppraiseTaskTabListener(AppraiseTaskActivity activity) {
        this.activity = activity;
    }

    /**
     * Tapping the tab already selected does nothing, so it triggers no reload.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab needs a TextView as its custom view, or this cast or the setText call fails.
        TextView textView = (TextView) tab.getCustomView();
        textView.setText(activity.buildSizedText(textView.getText().toString(), 24));
        // Set before loadData so the reload uses the new tab, e.g. position 2 loads with
        // tabValues[2].
        activity.currentTabValue = activity.tabValues[tab.getPosition()];
        activity.loadData(LoadType.PULL_DOWN);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        textView.setText(activity.buildSizedText(textView.getText().toString(), 16));
    }
}
