/*
 * Feeds a ViewPager from a list of fragments supplied by the caller: the page count is the list
 * size, and each page is the fragment at that index.
 */
package com.qualeza.dunkshoe.activity.order.sneaker.list;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class SneakerPagerAdapter extends FragmentPagerAdapter{
    private List<Fragment> fragments;
    public SneakerPagerAdapter(FragmentManager fm,List<Fragment> fragmentList) {
        super(fm);
        fragments = fragmentList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
