/*
 * Dialog button that finishes the holder's activity; the dialog itself is not dismissed here, and
 * the button index is ignored.
 */
package com.qualeza.dunkshoe.activity;

import android.content.DialogInterface;

class ExitDialogOkListener implements DialogInterface.OnClickListener {
    final ExitDialogHolder holder;

    ExitDialogOkListener(ExitDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        holder.activity.finish();
    }
}
