/*
 * Dialog button handler that only dismisses the dialog. The stored host is kept but not consulted
 * on click.
 */
package com.qualeza.dunkshoe.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ConfirmDialogHost host;

    DialogDismissListener(ConfirmDialogHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
