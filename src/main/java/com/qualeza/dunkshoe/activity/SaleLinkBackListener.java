/*
 * Back button handler that closes SaleLinkActivity by finishing it; the clicked view is ignored.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class SaleLinkBackListener implements View.OnClickListener {
    final SaleLinkActivity activity;

    SaleLinkBackListener(SaleLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
