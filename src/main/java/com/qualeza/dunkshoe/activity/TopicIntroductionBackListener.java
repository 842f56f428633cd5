/*
 * Back button handler for the topic introduction screen; a tap closes the activity with finish().
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class TopicIntroductionBackListener implements View.OnClickListener {
    final TopicIntroductionActivity activity;

    TopicIntroductionBackListener(TopicIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
