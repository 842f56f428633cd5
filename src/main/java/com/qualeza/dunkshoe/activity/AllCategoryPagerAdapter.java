/*
 * Serves the activity's fragments list as ViewPager pages, reading the list live from the activity
 * on each call rather than keeping its own copy.
 */
package com.qualeza.dunkshoe.activity;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class AllCategoryPagerAdapter extends FragmentPagerAdapter {
    final AllCategoryActivity activity;

    AllCategoryPagerAdapter(AllCategoryActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount, so both methods read the same list to
        // keep the page index within range.
        return this.activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.activity.fragments.size();
    }

}
