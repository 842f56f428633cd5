/*
 * Finishes the invite code activity when its back view is clicked.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class InviteCodeBackListener implements View.OnClickListener {
    final MyInviteCodeActivity activity;

    InviteCodeBackListener(MyInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
