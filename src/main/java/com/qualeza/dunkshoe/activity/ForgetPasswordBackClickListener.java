/*
 * Back button handler that finishes ForgetPasswordActivity on any click, with no confirmation and
 * nothing saved.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class ForgetPasswordBackClickListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordBackClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
