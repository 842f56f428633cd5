/*
 * Closes the topic selection activity when the view this listener is attached to is clicked, by
 * calling finish on it.
 */
package com.qualeza.dunkshoe.camera.ui;

import android.view.View;

/**
 * @ Description: Close button click listener
 */
class CloseClickListener implements View.OnClickListener {

    final SelectTopicActivity activity;

    CloseClickListener(SelectTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
