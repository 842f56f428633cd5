/*
 * Finishes the rebate profile activity when its back view is clicked.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class ProfileBackListener implements View.OnClickListener {
    final MyRebateProfileActivity activity;

    ProfileBackListener(MyRebateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
