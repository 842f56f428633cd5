/*
 * Closes the dialog for any button, since which is ignored, and does nothing else; the holder is
 * stored but never read here.
 */
package com.qualeza.dunkshoe.activity;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final NestedActivityHolder activityHolder;

    DismissDialogClickListener(NestedActivityHolder activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
