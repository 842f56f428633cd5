/*
 * Dialog button that only dismisses the dialog; the held ExitDialogHolder and the button index are
 * not used.
 */
package com.qualeza.dunkshoe.activity;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final ExitDialogHolder holder;

    DialogDismissListener2(ExitDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        dialog.dismiss();
    }
}
