/*
 * Forwards a View click to the builder's positiveButtonListener as a BUTTON_POSITIVE click on the
 * given dialog, so a plain button acts as the dialog's positive button.
 */
package com.qualeza.dunkshoe.view;

import android.content.DialogInterface;
import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {

    final CustomAlertDialog.Builder holder;
    final CustomAlertDialog dialog;

    DialogButtonClickListener(CustomAlertDialog.Builder holder, CustomAlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        holder.positiveButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
