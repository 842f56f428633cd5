/*
 * Back button handler for the evaluation comment screen that closes the activity through finish().
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class EvaluationBackClickListener implements View.OnClickListener {
    final EvaluationCommentActivity activity;

    EvaluationBackClickListener(EvaluationCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
