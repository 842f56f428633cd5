/*
 * Click listener that smoothly scrolls the LotteryShowActivity scroll view back to its top-left
 * corner, at x 0 and y 0.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class LotteryShowScrollToTopListener
    implements android.view.View.OnClickListener
{

    final LotteryShowActivity activity;

    LotteryShowScrollToTopListener(LotteryShowActivity lotteryshowactivity)
    {
        activity = lotteryshowactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.scrollView.smoothScrollTo(0, 0);
    }
}
