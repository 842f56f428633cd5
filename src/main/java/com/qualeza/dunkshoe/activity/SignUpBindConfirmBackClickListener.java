/*
 * Back button handler for SignUpBindConfirmActivity. A click finishes the activity, and nothing is
 * saved or sent.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class SignUpBindConfirmBackClickListener implements View.OnClickListener {
    final SignUpBindConfirmActivity activity;

    SignUpBindConfirmBackClickListener(SignUpBindConfirmActivity signUpBindConfirmActivity) {
        this.activity = signUpBindConfirmActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
