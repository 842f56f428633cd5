/*
 * ViewPager listener that keeps the selected tab of UserFollowActivity in step with the pager; it
 * handles only page selection, and its scroll callbacks are empty.
 */
package com.qualeza.dunkshoe.activity;

import android.support.v4.view.ViewPager;

class UserFollowPageChangeListener
    implements ViewPager.OnPageChangeListener
{

    final UserFollowActivity activity;

    UserFollowPageChangeListener(UserFollowActivity userfollowactivity)
    {
        activity = userfollowactivity;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        // The pager's current item replaces the callback argument before the tab is selected.
        i = activity.viewPager.getCurrentItem();
        activity.selectTab(i);
    }
}
