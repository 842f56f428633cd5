/*
 * Keeps the news tab strip in step with the pager. A newly selected page highlights its tab, and
 * when scrolling comes to rest (state 0, idle), the fragment at currentPosition is asked to update
 * its data.
 */
package com.qualeza.dunkshoe.fragment;

import android.support.v4.view.ViewPager;

class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsFragment fragment;
    NewsPageChangeListener(NewsFragment fragment) {
        this.fragment = fragment;
    }
    public void onPageScrolled(int position, float arg1, int arg2) {
    }

    public void onPageSelected(int position) {
        fragment.viewPager.setCurrentItem(position);
        fragment.selectTab(position);
    }

    public void onPageScrollStateChanged(int state) {
        if (state == 0) {
            fragment.fragments.get(fragment.currentPosition).updateData();
        }
    }
}
