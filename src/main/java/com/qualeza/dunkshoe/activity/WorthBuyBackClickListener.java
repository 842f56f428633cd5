/*
 * Back button handler that finishes WorthBuyArthivesActivity when clicked, with no other work.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class WorthBuyBackClickListener implements View.OnClickListener {
    final WorthBuyArthivesActivity activity;

    WorthBuyBackClickListener(WorthBuyArthivesActivity worthBuyArthivesActivity) {
        this.activity = worthBuyArthivesActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
