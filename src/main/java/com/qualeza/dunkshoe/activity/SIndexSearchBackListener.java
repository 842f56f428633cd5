/*
 * Back button handler for the search screen that ends the activity with finish().
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class SIndexSearchBackListener implements View.OnClickListener {
    final SIndexSearchActivity activity;

    SIndexSearchBackListener(SIndexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
