/*
 * Finishes the fans activity when its back view is clicked.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class FansBackListener implements View.OnClickListener {
    final MyRebateFansActivity activity;

    FansBackListener(MyRebateFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
