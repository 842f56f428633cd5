/*
 * Handles the cancel button of a DownloadProgressDialog: a registered cancel listener takes over
 * entirely, and only when none is set does the click dismiss the dialog.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

class CancelDownloadListener implements View.OnClickListener {

    final DownloadProgressDialog owner;

    CancelDownloadListener(DownloadProgressDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        // With a listener set, the dialog stays open unless the listener dismisses it.
        if (this.owner.cancelListener != null) {
            this.owner.cancelListener.onCancel(this.owner);
        } else {
            this.owner.dismiss();
        }
    }
}
