/*
 * Opens the personal fragment's order list for a tab's position whenever that tab is selected or
 * tapped again while already selected. Leaving a tab does nothing.
 */
package com.qualeza.dunkshoe.fragment;

import android.support.design.widget.TabLayout;

class NewsTabSelectListener implements TabLayout.OnTabSelectedListener {
    final PersonalFragment fragment;
    NewsTabSelectListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onTabSelected(TabLayout.Tab tabf) {
        this.fragment.openOrderList(tabf.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tabf) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tabf) {
        this.fragment.openOrderList(tabf.getPosition());
    }
}
