/*
 * Back button handler for the all-topics screen that calls finish().
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class TopicAllBackListener implements View.OnClickListener {
    final TopicAllActivity activity;

    TopicAllBackListener(TopicAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
