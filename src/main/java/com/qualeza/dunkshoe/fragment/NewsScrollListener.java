/*
 * Scroll handler for the mall list. It hides the main activity's bottom menu while scrolling down
 * and shows it while scrolling up, comparing the first visible row with the previous one stored in
 * loadCount. initialized records whether the menu is hidden, so each switch fires once per
 * direction change. The host activity must be a MainActivity.
 */
package com.qualeza.dunkshoe.fragment;

import android.widget.AbsListView;

import com.qualeza.dunkshoe.activity.MainActivity;

class NewsScrollListener implements AbsListView.OnScrollListener {
    final MallFragment fragment;
    NewsScrollListener(MallFragment fragment) {
        this.fragment = fragment;
    }
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > fragment.loadCount) {
            if (!fragment.initialized) {
                fragment.initialized = true;
                ((MainActivity) fragment.getActivity()).hideBottomMenu();
            }
        } else if ((firstVisibleItem < fragment.loadCount) && fragment.initialized) {
            fragment.initialized = false;
            ((MainActivity) fragment.getActivity()).showBottomMenu();
        }

        fragment.loadCount = firstVisibleItem;
        // The next page loads only when firstVisibleItem * 2 + visibleItemCount + 2 equals
        // totalItemCount exactly; for example, 9, 10 and 30 give 18 + 10 + 2 = 30. Setting
        // loadState to 1 blocks repeat calls while it stays 1.
        if ((fragment.loadState == 0) && (firstVisibleItem * 2 + visibleItemCount + 2 == totalItemCount)) {
            fragment.loadState = 1;
            fragment.loadNextPage();
        }
    }
}
