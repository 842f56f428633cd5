/*
 * Dialog button listener that finishes the host's activity, whichever button (which) was pressed.
 */
package com.qualeza.dunkshoe.activity;

import android.content.DialogInterface;

class ConfirmDialogFinishListener implements DialogInterface.OnClickListener {
    final ConfirmDialogHost2 host;

    ConfirmDialogFinishListener(ConfirmDialogHost2 host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.activity.finish();
    }
}
