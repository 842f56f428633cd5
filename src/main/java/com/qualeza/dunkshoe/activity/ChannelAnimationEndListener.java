/*
 * Tracks a channel-move animation. The activity's isMoving flag is raised while the animation
 * runs. When it ends, the floating copy view is removed and both grid adapters are updated.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.qualeza.dunkshoe.view.DragGrid;

class ChannelAnimationEndListener implements Animation.AnimationListener {
    final ChannelActivity activity;
    final ViewGroup group;
    final View view;
    final GridView gridView;

    ChannelAnimationEndListener(ChannelActivity activity, ViewGroup group, View view, GridView gridView) {
        this.activity = activity;
        this.group = group;
        this.view = view;
        this.gridView = gridView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.isMoving = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        group.removeView(view);
        // The direction follows the source grid. If the source is a DragGrid, the other adapter is
        // made visible and redrawn, and remove() is called on the user adapter. Otherwise the
        // roles are swapped.
        if (gridView instanceof DragGrid) {
            activity.otherAdapter.setVisible(true);
            activity.otherAdapter.notifyDataSetChanged();
            activity.userAdapter.remove();
        } else {
            activity.userAdapter.setVisible(true);
            activity.userAdapter.notifyDataSetChanged();
            activity.otherAdapter.remove();
        }
        // The flag is cleared only after both adapters have been updated.
        activity.isMoving = false;

    }

}
