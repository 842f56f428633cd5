/*
 * Drives the shopping mall list's scroll effects: comparing each first visible position with the
 * one stored in the fragment, it hides the bottom menu and slides the move-top icon when the list
 * moves forward, reverses both when it moves back, and starts a pull-up load when the last row
 * shows.
 */
package com.qualeza.dunkshoe.home;

import android.widget.AbsListView;

import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.comm.LoadType;

class BannerScrollListener implements AbsListView.OnScrollListener {

    final ShoppingMallFragment owner;

    BannerScrollListener(ShoppingMallFragment shoppingMallFragment) {
        owner = shoppingMallFragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Compared with the previous first item to tell scroll direction; bottomMenuHidden records that
        // the bottom menu is hidden.
        if (firstVisibleItem > owner.pendingCount) {
            if (!owner.animating && owner.moveTopIcon.isShown()) {
                owner.slideInMoveTop();
            }

            if (!owner.bottomMenuHidden) {
                owner.bottomMenuHidden = true;
                ((MainActivity) owner.getActivity()).hideBottomMenu();
            }
        } else if (firstVisibleItem < owner.pendingCount) {
            if (!owner.animating && !owner.moveTopIcon.isShown()) {
                owner.slideOutMoveTop();
            }

            if (owner.bottomMenuHidden) {
                owner.bottomMenuHidden = false;
                ((MainActivity) owner.getActivity()).showBottomMenu();
            }
        }
        // Saved after the comparison so the next callback measures against it; an unchanged
        // position triggers neither branch.
        owner.pendingCount = firstVisibleItem;
        // 加载更多
        if (owner.loadState == 0) {
            // Example: first 10, visible 5, total 15 means the last row is on screen.
            if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                // Set before the request so later bottom-reaching callbacks send no second request
                // until loadState returns to 0.
                owner.loadState = 1;
                owner.requestSort(LoadType.PULL_UP);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
