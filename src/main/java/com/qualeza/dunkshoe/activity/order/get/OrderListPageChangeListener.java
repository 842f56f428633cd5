/*
 * Keeps the tab bar in step with the pager. When a page is selected it reads the pager's current
 * item and passes it to selectTab. Scroll callbacks do nothing.
 */
package com.qualeza.dunkshoe.activity.order.get;

import android.support.v4.view.ViewPager;

class OrderListPageChangeListener implements ViewPager.OnPageChangeListener {

    final GetOrderListActivity activity;

    OrderListPageChangeListener(GetOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        int currentItem = activity.viewPager.getCurrentItem();
        activity.selectTab(currentItem);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
