/*
 * Fades the header in with scrolling, reaching full opacity at threshold.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.GradationScrollView;

class HTProductScrollListener implements GradationScrollView.OnScrollChangedListener {
    final HTProductShowActivity activity;
    final int threshold;

    HTProductScrollListener(HTProductShowActivity activity, int threshold) {
        this.activity = activity;
        this.threshold = threshold;
    }

    @Override
    public void onScrollChanged(GradationScrollView gradation, int x, int y, int oldx, int oldy) {
        // E.g. threshold 400: y 100 gives alpha 0.25 and y of 400 or more gives 1.0; multiplying
        // by 1.0f avoids integer division to zero.
        if(y < threshold){
            activity.headerView.setAlpha(y * 1.0f / threshold);
        } else {
            activity.headerView.setAlpha(1.0f);
        }
    }
}
