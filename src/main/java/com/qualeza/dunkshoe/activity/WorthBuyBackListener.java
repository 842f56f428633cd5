/*
 * Back button handler for the worth-buy screen that calls finish().
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class WorthBuyBackListener implements View.OnClickListener {
    final WorthBuyActivity activity;

    WorthBuyBackListener(WorthBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
