/*
 * Keeps the parent layout from taking over touch gestures that start on the list or pager this
 * listener is attached to.
 */
package com.qualeza.dunkshoe.activity;

import android.view.MotionEvent;
import android.view.View;

class CategorySeriesTouchListener implements View.OnTouchListener {
    final CategorySeriesActivity activity;

    CategorySeriesTouchListener(CategorySeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 每次拖动时，都标记为不可拦截
        activity.parentLayout.requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so the touched view still handles the
        // gesture itself.
        return false;
    }
}
