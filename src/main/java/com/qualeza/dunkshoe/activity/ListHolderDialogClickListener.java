/*
 * Dialog button handler for ListPageHolder; it runs the owning activity's confirmAction first and
 * only then dismisses the dialog.
 */
package com.qualeza.dunkshoe.activity;

import android.content.DialogInterface;

class ListHolderDialogClickListener implements DialogInterface.OnClickListener {
    final ListPageHolder holder;

    ListHolderDialogClickListener(ListPageHolder listPageHolder) {
        this.holder = listPageHolder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.holder.activity.confirmAction();
        dialogInterface.dismiss();
    }
}
