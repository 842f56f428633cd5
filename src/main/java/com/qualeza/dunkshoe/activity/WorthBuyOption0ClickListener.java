/*
 * Forwards a click to WorthBuyIndexActivity.selectTab with the fixed index 0, whichever view was
 * clicked.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class WorthBuyOption0ClickListener implements View.OnClickListener {
    final WorthBuyIndexActivity activity;

    WorthBuyOption0ClickListener(WorthBuyIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectTab(0);
    }
}
