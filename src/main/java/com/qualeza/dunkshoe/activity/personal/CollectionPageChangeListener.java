/*
 * Keeps the collection screen in step with its pager: when a page is selected, it reads the
 * pager's current item and passes that index to the activity's selectPage.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.support.v4.view.ViewPager;

class CollectionPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyCollectionActivity activity;

	CollectionPageChangeListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		int currPosition = activity.viewPager.getCurrentItem();
		activity.selectPage(currPosition);
	}
}
