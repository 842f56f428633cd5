/*
 * Dialog button handler on the product screen; it calls handleDialogConfirm on the activity, then
 * dismisses the dialog.
 */
package com.qualeza.dunkshoe.activity;

import android.content.DialogInterface;

class ProductDialogClickListener implements DialogInterface.OnClickListener {
    final HTProductShowActivity activity;

    ProductDialogClickListener(HTProductShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.handleDialogConfirm();
        dialogInterface.dismiss();
    }
}
