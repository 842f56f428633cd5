/*
 * Shows the search box's clear button while it holds non-blank text and hides it otherwise; only
 * onTextChanged does any work.
 */
package com.qualeza.dunkshoe.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SIndexSearchTextWatcher implements TextWatcher {
    final SIndexSearchActivity activity;

    SIndexSearchTextWatcher(SIndexSearchActivity sIndexSearchActivity) {
        this.activity = sIndexSearchActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
        // Reads searchInput directly and trims it, so input of only spaces counts as empty;
        // INVISIBLE keeps the button's layout space, unlike GONE.
        if (activity.searchInput.getText().toString().trim().length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
