/*
 * Reacts to scroll direction on the evaluation list. Scrolling down starts showMoveTop when the
 * button is shown and no slide runs, and hides MainActivity's bottom menu; scrolling up starts
 * hideMoveTop once the first visible item is past 1, and shows the menu. bottomMenuHidden makes
 * each menu call happen once per direction change.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.view.CustomListView;

class EvaluationScrollListener implements CustomListView.OnScrollUpOrDownListener {
    final EvaluationFragment fragment;

    EvaluationScrollListener(EvaluationFragment theFragment) {
        this.fragment = theFragment;
    }

    @Override
    public void onScrollDown() {
        if (!fragment.animating && fragment.moveTopButton.isShown()) {
            fragment.showMoveTop();
        }

        if (!fragment.bottomMenuHidden) {
            ((MainActivity) fragment.getActivity()).hideBottomMenu();
            fragment.bottomMenuHidden = true;
        }
    }
    @Override
    public void onScrollUp() {
        if (!fragment.animating && !fragment.moveTopButton.isShown() && fragment.listView.firstVisibleItem > 1) {
            fragment.hideMoveTop();
        }

        if (fragment.bottomMenuHidden) {
            ((MainActivity) fragment.getActivity()).showBottomMenu();
            fragment.bottomMenuHidden = false;
        }
    }
}
