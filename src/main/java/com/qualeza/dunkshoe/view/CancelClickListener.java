/*
 * Forwards a click on the negative button to the listener stored in the builder, passing the
 * dialog and BUTTON_NEGATIVE. It does not dismiss the dialog itself, so the stored listener must
 * do that.
 */
package com.qualeza.dunkshoe.view;

import android.content.DialogInterface;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final CustomAlertDialog.Builder builder;
    final CustomAlertDialog dialog;

    CancelClickListener(CustomAlertDialog.Builder builder, CustomAlertDialog dialog) {

        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        builder.negativeButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
