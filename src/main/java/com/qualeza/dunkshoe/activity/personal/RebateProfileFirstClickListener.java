/*
 * Forwards a click to the profile activity's onFirstButtonClick(), so this listener holds no logic
 * of its own.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class RebateProfileFirstClickListener implements View.OnClickListener {
    final MyRebateProfileActivity activity;

    RebateProfileFirstClickListener(MyRebateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onFirstButtonClick();
    }
}
