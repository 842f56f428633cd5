/*
 * Keeps the gallery activity's current position and page indicator in step with the pager. Only
 * page selection is handled; scroll and scroll state events are ignored.
 */
package com.qualeza.dunkshoe.camera.ui;

import android.support.v4.view.ViewPager;

/**
 * 页面切换监听器
 */

class GalleryPageListener implements ViewPager.OnPageChangeListener {

    final MomentPostGalleryActivity activity;

    GalleryPageListener(MomentPostGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is saved before the indicator moves, so both reflect the same page.
        activity.currentPosition = position;
        activity.pageIndicator.setCurrentItem(position);
    }
}
