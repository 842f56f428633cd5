/*
 * Turns gestures from a GestureDetector into actions on a HorizontalListView. Down and fling are
 * passed straight to the view's own methods. A scroll adds the horizontal distance to its nextX
 * and requests a layout. Taps and long presses are hit-tested against the visible children and
 * reported to the view's item listeners, with the position computed as leftViewIndex + 1 + child
 * index.
 */
package com.qualeza.dunkshoe.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView listView;

    HorizontalListGestureListener(HorizontalListView horizontalListView) {
        super();
        this.listView = horizontalListView;
    }

    /**
     * Builds the child's bounds in screen coordinates and tests the event's raw screen point
     * against them, so both sides use the same coordinate space whatever the parent offsets are.
     */
    private boolean isTouchInside(MotionEvent e, View child) {
        Rect viewRect = new Rect();
        int[] childPosition = new int[2];
        child.getLocationOnScreen(childPosition);
        viewRect.set(childPosition[0], childPosition[1], childPosition[0] + child.getWidth(), childPosition[1]
                + child.getHeight());
        return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    public boolean onDown(MotionEvent e) {
        return this.listView.onDown(e);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.listView.onFling(e1, e2, velocityX, velocityY);
    }

    public void onLongPress(MotionEvent e) {
        // Stops at the first child that contains the press; a press on no child does nothing.
        for (int index = 0; index < this.listView.getChildCount(); index++) {

            View child = this.listView.getChildAt(index);
            if (isTouchInside(e, child)) {

                if (this.listView.onItemLongClickListener != null) {

                    // Example: with leftViewIndex 4, the child at index 2 is reported as position
                    // 7, and its id comes from the adapter for that same position.
                    this.listView.onItemLongClickListener.onItemLongClick(this.listView, child,
                            this.listView.leftViewIndex + 1 + index,
                            this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + index));
                }
                return;
            }
        }

    }

    /**
     * The scroll listener is told before nextX moves. Each event's float distance is cast to int,
     * so fractions are dropped: 3.7 adds 3 and -3.7 adds -3.
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (this.listView.scrollListener != null) this.listView.scrollListener.onScroll();
        // Locks on the list view, matching the lock the data observer uses for dataChanged.
        synchronized (this.listView) {
            this.listView.nextX += (int) distanceX;
        }
        this.listView.requestLayout();
        return true;
    }

    /**
     * Reports a tap on the first child hit to the click listener and then the selected listener;
     * it returns true even when no child was hit, so the tap is always consumed.
     */
    public boolean onSingleTapConfirmed(MotionEvent e) {
        for (int index = 0; index < this.listView.getChildCount(); index++) {

            View child = this.listView.getChildAt(index);
            if (isTouchInside(e, child)) {
                if (this.listView.onItemClickListener != null) {
                    this.listView.onItemClickListener.onItemClick(this.listView, child,
                            this.listView.leftViewIndex + 1 + index,
                            this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + index));
                }
                if (this.listView.onItemSelectedListener != null) {
                    this.listView.onItemSelectedListener.onItemSelected(this.listView, child,
                            this.listView.leftViewIndex + 1 + index,
                            this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + index));
                }
                break;
            }
        }
        return true;
    }
}
