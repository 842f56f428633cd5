/*
 * Touch handler that stops the outer scroll view from taking over the gesture, then returns false
 * so the touched view still handles the event itself.
 */
package com.qualeza.dunkshoe.activity;

import android.view.MotionEvent;
import android.view.View;

class SIndexTouchListener implements View.OnTouchListener {
    final SIndexProductShowActivity activity;

    SIndexTouchListener(SIndexProductShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.scrollView.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
