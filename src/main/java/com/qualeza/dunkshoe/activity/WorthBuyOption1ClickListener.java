/*
 * Forwards a click to WorthBuyIndexActivity.selectTab with the fixed index 1, whichever view was
 * clicked.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class WorthBuyOption1ClickListener implements View.OnClickListener {
    final WorthBuyIndexActivity activity;

    WorthBuyOption1ClickListener(WorthBuyIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectTab(1);
    }
}
