/*
 * Back button handler that finishes SignUpActivity when clicked, leaving the sign-up screen.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class SignUpBackClickListener implements View.OnClickListener {
    final SignUpActivity activity;

    SignUpBackClickListener(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
