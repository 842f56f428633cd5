/*
 * Turns scroll direction from CustomListView into UI changes on a HomeFollowFragment. Scrolling
 * down hides MainActivity's bottom menu and scrolling up shows it again, with bottomMenuHidden
 * recording which was done last. It also calls the fragment's move-top button methods, but only
 * while isAnimating is false.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.view.CustomListView;

class ProductScrollListener implements CustomListView.OnScrollUpOrDownListener {
    final HomeFollowFragment fragment;

    ProductScrollListener(HomeFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollDown() {
        if (!fragment.isAnimating && fragment.moveTopButton.isShown()) {
            fragment.showMoveTopButton();
        }

        // Each direction change toggles the menu once.
        if (!fragment.bottomMenuHidden) {
            ((MainActivity) fragment.getActivity()).hideBottomMenu();
            fragment.bottomMenuHidden = true;
        }
    }
    @Override
    public void onScrollUp() {
        // Acts only once the first visible item is 5 or later and the button is not shown.
        if (!fragment.isAnimating && !fragment.moveTopButton.isShown() && fragment.listView.firstVisibleItem > 4) {
            fragment.hideMoveTopButton();
        }


        if (fragment.bottomMenuHidden) {
            ((MainActivity) fragment.getActivity()).showBottomMenu();
            fragment.bottomMenuHidden = false;
        }
    }
}
