/*
 * Fades ProductShowActivity's header in as the scroll view moves. Alpha rises from 0 at the top to
 * 1 at the given threshold.
 */
package com.qualeza.dunkshoe.activity;

import android.view.ViewTreeObserver;

class ProductShowScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final ProductShowActivity activity;
    final ViewTreeObserver observer;
    final int threshold;

    ProductShowScrollListener(ProductShowActivity productShowActivity, ViewTreeObserver viewTreeObserver, int scrollThreshold) {
        this.activity = productShowActivity;
        this.observer = viewTreeObserver;
        this.threshold = scrollThreshold;
    }

    @Override
    public void onScrollChanged() {
        // Unregisters itself on the first change while the observer is alive, so one instance
        // applies a single alpha update.
        if (this.observer.isAlive()) {
            this.observer.removeOnScrollChangedListener(this);
        }
        int currentY = this.activity.scrollView.getScrollY();
        if (currentY < this.threshold) {
            // Example: with a threshold of 200, scrollY 50 gives alpha 0.25, and scrollY 200 or
            // more gives 1.
            this.activity.headerView.
                    setAlpha((float) currentY * 1.0F / (float) this.threshold);
        } else {
            this.activity.headerView.setAlpha(1.0F);
        }
    }
}
