/*
 * Keeps HomeFragment's tab state in step with its ViewPager: on each page selection it reads the
 * pager's current item, stores it as initialTab and calls selectTab with it. The scroll callbacks
 * do nothing.
 */
package com.qualeza.dunkshoe.fragment;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment outer;

    HomePageChangeListener(HomeFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        int tabIndex = outer.viewPager.getCurrentItem();
        outer.initialTab = tabIndex;
        outer.selectTab(tabIndex);
    }
}
