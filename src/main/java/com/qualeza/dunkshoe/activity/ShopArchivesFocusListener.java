/*
 * Focus handler for the shop archives screen that hides the soft keyboard when a watched view
 * loses focus; gaining focus does nothing.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class ShopArchivesFocusListener implements View.OnFocusChangeListener {
    final ShopArchivesActivity activity;

    ShopArchivesFocusListener(ShopArchivesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.hideKeyboard();
        }
    }
}
