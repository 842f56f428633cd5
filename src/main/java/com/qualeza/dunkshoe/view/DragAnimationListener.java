/*
 * Tracks the shifting animations of a DragGrid. Any animation start marks the grid as moving. Only
 * the end of the animation whose toString matches lastAnimationId commits the move.
 */
package com.qualeza.dunkshoe.view;

import android.view.animation.Animation;

import com.qualeza.dunkshoe.feed.GridExchangeAdapter;

class DragAnimationListener implements Animation.AnimationListener {

    final DragGrid grid;

    DragAnimationListener(DragGrid grid) {

        this.grid = grid;
    }

    @Override
    public void onAnimationStart(Animation animation) {

        grid.isMoving = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Swaps the items in the adapter once. It then makes the drop position the new start, so
        // the next swap is counted from there.
        if(animation.toString().equalsIgnoreCase(grid.lastAnimationId)) {

            GridExchangeAdapter adapter = (GridExchangeAdapter) grid.getAdapter();
            adapter.exchange(grid.startPosition, grid.dropPosition);
            grid.startPosition = grid.dropPosition;
            grid.dragPosition = grid.dropPosition;
            grid.isMoving = false;
        }
    }
}
