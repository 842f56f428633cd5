package com.qualeza.dunkshoe.news;

import android.support.v4.app.Fragment;

import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.view.CustomListView;

/**
 * Hides the bottom menu while a news list scrolls down and shows it again on scroll up.
 */
class AllNewsScrollListener implements CustomListView.OnScrollUpOrDownListener {
    final Fragment fragment;
    // Keeps repeated scroll events from hiding or showing the menu again.
    boolean menuHidden = false;

    AllNewsScrollListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollDown() {
        if (menuHidden) {
            return;
        }
        ((MainActivity) fragment.getActivity()).hideBottomMenu();
        menuHidden = true;
    }

    @Override
    public void onScrollUp() {
        if (!menuHidden) {
            return;
        }
        ((MainActivity) fragment.getActivity()).showBottomMenu();
        menuHidden = false;
    }
}
