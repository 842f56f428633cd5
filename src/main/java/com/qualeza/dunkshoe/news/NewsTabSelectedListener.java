package com.qualeza.dunkshoe.news;

import android.support.design.widget.TabLayout;

/**
 * The shortcut tabs act as buttons: selecting or reselecting one opens its page.
 */
class NewsTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final AllNewsFragment fragment;

    NewsTabSelectedListener(AllNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.handleTabClick(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Tapping the tab already selected does not fire onTabSelected, so it is handled here too.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        fragment.handleTabClick(tab.getPosition());
    }
}
