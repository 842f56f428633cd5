/*
 * Click handler that hands taps on the search screen to the activity's handleSearchClick.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class SIndexSearchClickListener implements View.OnClickListener {
    final SIndexSearchActivity activity;

    SIndexSearchClickListener(SIndexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleSearchClick();
    }
}
