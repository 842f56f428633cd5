/*
 * Keeps the tab bar of the all-topics screen in step with its ViewPager by calling selectTab
 * whenever a page is selected.
 */
package com.qualeza.dunkshoe.activity;

import android.support.v4.view.ViewPager;

class TopicAllPageChangeListener implements ViewPager.OnPageChangeListener {
    final TopicAllActivity activity;

    TopicAllPageChangeListener(TopicAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Reads the pager's current item rather than the callback argument.
        this.activity.selectTab(this.activity.viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
