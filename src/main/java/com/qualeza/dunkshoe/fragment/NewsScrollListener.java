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

    /**
     * loadCount is the previous first visible row. Scrolling down past it hides the bottom menu,
     * and scrolling up shows it. initialized records that the menu is hidden.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean scrolledDown = firstVisibleItem > fragment.loadCount;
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
        // loadState 0 means idle, and setting it to 1 stops repeat fetches. Fetching starts when a
        // downward scroll comes near the end: first 20, visible 6 and total 28 gives 20 + 6 + 2 >= 28.
        // A layout pass that does not move the list (after an empty or failed load) fetches nothing.
        if ((fragment.loadState == 0) && scrolledDown && (firstVisibleItem + visibleItemCount + 2 >= totalItemCount)) {
            fragment.loadState = 1;
            fragment.loadNextPage();
        }
    }
}
