/*
 * Supplies a view pager with pages taken from the owning collection activity's fragment list, so
 * each page position is an index into that list.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class CollectionPagerAdapter extends FragmentPagerAdapter {
	final MyCollectionActivity activity;

	CollectionPagerAdapter(MyCollectionActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int item) {
		return activity.fragments.get(item);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
}
