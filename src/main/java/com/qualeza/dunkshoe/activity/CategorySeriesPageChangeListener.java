/*
 * Reacts to page changes in the category series ViewPager. Only onPageSelected does any work: it
 * switches the page, restyles the top tabs and moves the tab indicator, in that order and all with
 * the same position. The scroll callbacks are left empty.
 */
package com.qualeza.dunkshoe.activity;

import android.support.v4.view.ViewPager;

// viewpager 翻页事件
class CategorySeriesPageChangeListener implements ViewPager.OnPageChangeListener {
    final CategorySeriesActivity activity;

    CategorySeriesPageChangeListener(CategorySeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // 页面滚动时调用
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 页面状态改变调用
    }

    @Override
    // 页面选中时调用，根据当前选中页面修改任务状态，顶部tab样式等
    public void onPageSelected(int position) {
        // The three activity calls share one position, so the page content, tab style and
        // indicator stay in step for each selection.
        activity.switchPage(position);
        activity.updateTabStyle(position);
        activity.updateTabIndicator(position);
    }
}
