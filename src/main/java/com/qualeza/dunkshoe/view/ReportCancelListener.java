/*
 * Cancels the report dialog by hiding the soft keyboard before dismissing, so the keyboard does
 * not stay on screen.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

class ReportCancelListener implements View.OnClickListener {

    final FeedReportDialog dialog;

    ReportCancelListener(FeedReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.hideKeyboard();
        dialog.dismiss();
    }
}
