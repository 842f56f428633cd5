/*
 * Feeds UserFollowActivity's pager from the activity's fragments array, so the page count and each
 * page come from that array.
 */
package com.qualeza.dunkshoe.activity;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class UserFollowPagerAdapter extends FragmentPagerAdapter
{

    final UserFollowActivity activity;

    UserFollowPagerAdapter(UserFollowActivity userfollowactivity, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        activity = userfollowactivity;
    }

    @Override
    public int getCount()
    {
        return activity.fragments.length;
    }

    @Override
    public Fragment getItem(int i)
    {
        // The pager asks only for positions below getCount, so i stays within the array.
        return activity.fragments[i];
    }
}
