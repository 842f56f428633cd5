/*
 * Forwards a click on the go-on button to the builder's goOnListener as a BUTTON_NEGATIVE callback
 * with the dialog. It is attached only if that listener was set at create time.
 */
package com.qualeza.dunkshoe.view;

import android.content.DialogInterface;
import android.view.View;

class SignInNegativeClickListener implements View.OnClickListener {

    final SignInDialog.Builder builder;
    final SignInDialog dialog;

    SignInNegativeClickListener(SignInDialog.Builder builder, SignInDialog dialog) {

        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        builder.goOnListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
