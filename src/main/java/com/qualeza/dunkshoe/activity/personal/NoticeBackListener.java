/*
 * Finishes the shoe notice activity when its back view is clicked.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class NoticeBackListener implements View.OnClickListener {
    final MyShoeNoticeActivity activity;

    NoticeBackListener(MyShoeNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
