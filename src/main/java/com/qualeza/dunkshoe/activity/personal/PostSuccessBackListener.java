/*
 * Finishes the post-success activity when its back view is clicked.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class PostSuccessBackListener implements View.OnClickListener {
    final MyRebatePostSuccessActivity activity;

    PostSuccessBackListener(MyRebatePostSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
