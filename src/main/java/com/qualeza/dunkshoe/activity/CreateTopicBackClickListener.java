/*
 * Finishes the topic-creation activity when its attached view is clicked. Nothing is saved or
 * checked first.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class CreateTopicBackClickListener implements View.OnClickListener {
    final CreateTopicActivity activity;

    CreateTopicBackClickListener(CreateTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
