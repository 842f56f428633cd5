/*
 * Search button handler that hides the keyboard first, then runs the WorthBuyArthivesActivity
 * search.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class WorthBuySearchClickListener implements View.OnClickListener {
    final WorthBuyArthivesActivity activity;

    WorthBuySearchClickListener(WorthBuyArthivesActivity worthBuyArthivesActivity) {
        this.activity = worthBuyArthivesActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideKeyboard();
        this.activity.search();
    }
}
