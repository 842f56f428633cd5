package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.view.CustomListView;

/**
 * Hides the main activity's bottom menu while the discover list scrolls down and shows it again
 * on the way up. DiscoverFragment.loaded serves as the menu-hidden flag, so each direction change
 * toggles the menu once.
 */
class DiscoverScrollListener implements CustomListView.OnScrollUpOrDownListener {
    final DiscoverFragment fragment;

    DiscoverScrollListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollDown() {
        if (!fragment.loaded && fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).hideBottomMenu();
            fragment.loaded = true;
        }
    }

    @Override
    public void onScrollUp() {
        if (fragment.loaded && fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).showBottomMenu();
            fragment.loaded = false;
        }
    }
}
