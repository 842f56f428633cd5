/*
 * Touch listener that, on every touch, stops the activity's scroll view from intercepting touch
 * events.
 */
package com.qualeza.dunkshoe.activity;

import android.view.MotionEvent;
import android.view.View;

class HTProductShowTouchListener implements View.OnTouchListener {
    final HTProductShowActivity activity;

    HTProductShowTouchListener(HTProductShowActivity hTProductShowActivity) {
        this.activity = hTProductShowActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // keep the parent from intercepting this touch
        activity.scrollView.requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so the touched view's own handling still
        // runs.
        return false;
    }
}
