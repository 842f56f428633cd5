/*
 * Closes the dialog and then refreshes the activity reached through the holder, whichever dialog
 * button was pressed, because which is ignored.
 */
package com.qualeza.dunkshoe.activity;

import android.content.DialogInterface;

class DismissAndRefreshDialogClickListener implements DialogInterface.OnClickListener {
    final NestedActivityHolder activityHolder;

    DismissAndRefreshDialogClickListener(NestedActivityHolder activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before refresh, so the reload runs with the dialog already
        // closed.
        dialog.dismiss();
        activityHolder.activity.refresh();
    }
}
