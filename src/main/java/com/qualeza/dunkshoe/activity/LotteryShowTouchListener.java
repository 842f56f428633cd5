/*
 * Touch listener for LotteryShowActivity that asks touchParent not to intercept the current
 * gesture on every touch it sees.
 */
package com.qualeza.dunkshoe.activity;

import android.view.MotionEvent;
import android.view.View;

class LotteryShowTouchListener
    implements android.view.View.OnTouchListener
{

    final LotteryShowActivity activity;

    LotteryShowTouchListener(LotteryShowActivity lotteryshowactivity)
    {
        activity = lotteryshowactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // keep the parent from stealing the touch stream
        activity.touchParent.requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
