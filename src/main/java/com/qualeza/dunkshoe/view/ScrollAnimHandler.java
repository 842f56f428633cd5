/*
 * Handler that animates a ScrollViewContainer one step per message: it moves the shared moveLen
 * offset by 8.5 toward −viewHeight or 0 and clamps it there. It then marks the scroll stopped with
 * the view index reached, and it cancels the container's timer on a later message. It requests
 * layout on every message, so the container repositions.
 */
package com.qualeza.dunkshoe.view;

import android.os.Handler;
import android.os.Message;

class ScrollAnimHandler extends Handler {
    ScrollViewContainer scrollContainer;

   ScrollAnimHandler(ScrollViewContainer c) {
        scrollContainer = c;
    }

    // scrollState 0: moving to the lower view, 1: moving back to the upper view, otherwise stopped
    public void handleMessage(Message msg) {
        if (scrollContainer.moveLen != 0) {
            if (scrollContainer.scrollState == 0) {
                scrollContainer.moveLen -= 8.5F;
                // E.g. viewHeight 100 and moveLen −95: one step gives −103.5, which is clamped to
                // −100 with index 1.
                if (scrollContainer.moveLen <= (-scrollContainer.viewHeight)) {
                    scrollContainer.moveLen = -scrollContainer.viewHeight;
                    scrollContainer.scrollState = 2;
                    scrollContainer.currentViewIndex = 1;
                    if (scrollContainer.autoScrollPending) {
                        scrollContainer.autoScrollPending = false;
                    }
                }
            } else if (scrollContainer.scrollState == 1) {
                scrollContainer.moveLen += 8.5F;
                if (scrollContainer.moveLen >= 0.0F) {
                    scrollContainer.moveLen = 0.0F;
                    scrollContainer.scrollState = 2;
                    scrollContainer.currentViewIndex = 0;
                }
            } else {
                scrollContainer.timer.cancel();
            }
        }
        scrollContainer.requestLayout();
    }
}
