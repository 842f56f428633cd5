/*
 * Closes the location selection activity when the view this listener is attached to is clicked, by
 * calling finish on it.
 */
package com.qualeza.dunkshoe.camera.ui;

import android.view.View;

/**
 * @ Description: 关闭地点选择页面
 */
class FinishClickListener implements View.OnClickListener {

    final SelectLocationActivity activity;

    FinishClickListener(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
