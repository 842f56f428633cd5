/*
 * Back button handler that finishes the sign-up submit screen and returns to the previous one.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

// 返回按钮点击事件
class SignUpSubmitBackClickListener implements View.OnClickListener {
    final SignUpSubmitActivity activity;

    SignUpSubmitBackClickListener(SignUpSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
