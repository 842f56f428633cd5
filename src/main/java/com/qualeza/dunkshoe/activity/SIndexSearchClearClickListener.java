/*
 * Empties the search activity's input field whenever the view this listener is attached to is
 * clicked, and changes no other state.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class SIndexSearchClearClickListener implements View.OnClickListener {
    final SIndexSearchActivity activity;

    SIndexSearchClearClickListener(SIndexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchInput.setText("");
    }
}
