/*
 * Click handler that closes the recommendation screen by finishing the activity it was given.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class SindexCloseListener implements View.OnClickListener {
    final SindexRecommendActivity activity;

    SindexCloseListener(SindexRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
