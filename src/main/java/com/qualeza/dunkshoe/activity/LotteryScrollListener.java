/*
 * Fades in the lottery screen's header as the page scrolls. Its opacity rises linearly from 0 to 1
 * over the first threshold pixels, then stays fully opaque.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.ObservableScrollView;

class LotteryScrollListener implements ObservableScrollView.OnScrollChangedListener {
    final LotteryShowActivity activity;
    final int threshold;
    LotteryScrollListener(LotteryShowActivity activity, int threshold) {
        this.activity = activity;
        this.threshold = threshold;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y < threshold) {
            // For example, threshold 200 and y 50 give alpha 0.25.
            activity.headerView.setAlpha((y * 1f) / threshold);
        } else {
            activity.headerView.setAlpha(1f);
        }
    }
}
