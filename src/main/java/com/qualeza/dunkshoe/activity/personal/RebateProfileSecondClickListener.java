/*
 * Forwards a click to the profile activity's onSecondButtonClick(), so this listener holds no
 * logic of its own.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class RebateProfileSecondClickListener implements View.OnClickListener {
    final MyRebateProfileActivity activity;

    RebateProfileSecondClickListener(MyRebateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSecondButtonClick();
    }
}
