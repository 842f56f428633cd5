/*
 * Deferred step of moving a channel from the other grid into the user grid. When run, it finds
 * where the user grid's last visible child sits in the window and animates the floating image
 * there.
 */
package com.qualeza.dunkshoe.activity;

import android.widget.ImageView;

import com.qualeza.model.ChannelItem;

class ChannelItemDragRunnable implements Runnable {
    final ChannelActivity channelActivity;
    final ImageView imageView;
    final int[] location;
    final ChannelItem item;
    final int position;

    ChannelItemDragRunnable(ChannelActivity channelActivity, ImageView imageView, int[] location, ChannelItem item, int position) {
        this.channelActivity = channelActivity;
        this.imageView = imageView;
        this.location = location;
        this.item = item;
        this.position = position;
    }

    public void run() {
        // Any exception is swallowed, so the move is silently dropped. One example is a null child
        // when that index has no child view.
        try {
            int[] endLocation = new int[2];
            // 获取终点的坐标
            channelActivity.userGridView.getChildAt(channelActivity.userGridView.getLastVisiblePosition())
                    .getLocationInWindow(endLocation);

            channelActivity.moveAnimation(imageView, location, endLocation, item, channelActivity.otherGridView);
            // The source position is handed to the other adapter only after the animation has been
            // started.
            channelActivity.otherAdapter.setRemove(position);
        } catch (Exception localException) {
        }
    }
}
