/*
 * Supplies HomeFragment's fragments array to a FragmentPagerAdapter. The page count and each page
 * are read straight from outer.fragments, so the array must be set before paging starts.
 */
package com.qualeza.dunkshoe.fragment;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class HomePagerAdapter extends FragmentPagerAdapter {
    final HomeFragment outer;

    HomePagerAdapter(HomeFragment outer, FragmentManager fm) {
        super(fm);
        this.outer = outer;
    }

    @Override
    public int getCount() {
        return outer.fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        // No bounds check: a position outside the array throws ArrayIndexOutOfBoundsException.
        return outer.fragments[position];
    }
}
