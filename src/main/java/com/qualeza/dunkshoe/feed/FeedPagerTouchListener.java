/*
 * Touch listener for a ViewPager in the feed that keeps ancestor views from taking over its
 * gestures.
 */
package com.qualeza.dunkshoe.feed;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

class FeedPagerTouchListener implements View.OnTouchListener {
    final FeedAdapter feedAdapter;
    final ViewPager pager;

    FeedPagerTouchListener(FeedAdapter feedAdapter, ViewPager pager) {
        this.feedAdapter = feedAdapter;
        this.pager = pager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // keep the parent from intercepting the pager's swipes
        pager.requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so the pager still handles the swipe
        // itself.
        return false;
    }
}
