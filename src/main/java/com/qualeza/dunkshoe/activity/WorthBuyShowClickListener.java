/*
 * Click handler that forwards taps on the worth-buy detail screen to the activity's
 * handleActionClick.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class WorthBuyShowClickListener implements View.OnClickListener {
    final WorthBuyShowActivity activity;

    WorthBuyShowClickListener(WorthBuyShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleActionClick();
    }
}
