/*
 * Forwards a click on the sign-in button to the builder's signInListener as a BUTTON_POSITIVE
 * callback with the dialog. It is attached only if that listener was set at create time.
 */
package com.qualeza.dunkshoe.view;

import android.content.DialogInterface;
import android.view.View;

class SignInPositiveClickListener implements View.OnClickListener {

    final SignInDialog.Builder builder;
    final SignInDialog dialog;

    SignInPositiveClickListener(SignInDialog.Builder builder, SignInDialog dialog) {

        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        builder.signInListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
