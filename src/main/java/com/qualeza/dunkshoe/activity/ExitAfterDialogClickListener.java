/*
 * Finishes the activity reached through the holder when any dialog button is pressed, without
 * dismissing the dialog first.
 */
package com.qualeza.dunkshoe.activity;

import android.content.DialogInterface;

class ExitAfterDialogClickListener implements DialogInterface.OnClickListener {
    final ActivityHolder activityHolder;

    ExitAfterDialogClickListener(ActivityHolder activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activityHolder.activity.finish();
    }
}
