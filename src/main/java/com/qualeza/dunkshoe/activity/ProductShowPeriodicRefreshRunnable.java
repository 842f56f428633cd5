/*
 * Updates ProductShowActivity's countdown, then reposts itself on mHandler one second later, so it
 * keeps ticking until it is removed from that handler.
 */
package com.qualeza.dunkshoe.activity;

class ProductShowPeriodicRefreshRunnable implements Runnable {
    final ProductShowActivity activity;

    ProductShowPeriodicRefreshRunnable(ProductShowActivity productShowActivity) {
        this.activity = productShowActivity;
    }

    @Override
    public void run() {
        this.activity.updateCountdown();
        this.activity.mHandler.postDelayed(this, 1000);
    }
}
