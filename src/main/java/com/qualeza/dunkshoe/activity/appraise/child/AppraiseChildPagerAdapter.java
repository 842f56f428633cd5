/*
 * Supplies a pager with a caller-built list of fragments, one page for each entry, in list order.
 */
package com.qualeza.dunkshoe.activity.appraise.child;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Fragment 页面适配器
 *
 */
public class AppraiseChildPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list reference is kept, so later changes to that list change the count and the
     * pages.
     */
    private List<Fragment> fragments;

    public AppraiseChildPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself; a position outside the list throws.
        return fragments.get(position);
    }
}
