/*
 * Hides WorthBuyArthivesActivity's keyboard when the watched view loses focus. Gaining focus
 * leaves the keyboard alone.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class WorthBuyFocusChangeListener implements View.OnFocusChangeListener {
    final WorthBuyArthivesActivity activity;

    WorthBuyFocusChangeListener(WorthBuyArthivesActivity worthBuyArthivesActivity) {
        this.activity = worthBuyArthivesActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            this.activity.hideKeyboard();
        }
    }
}
