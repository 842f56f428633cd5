/*
 * Back button handler that closes ShoeDetailActivity by finishing it; the clicked view is ignored.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class ShoeDetailBackListener implements View.OnClickListener {
    final ShoeDetailActivity activity;

    ShoeDetailBackListener(ShoeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
