/*
 * Back button handler that closes FeedVotersActivity by finishing it; the clicked view is ignored.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class FeedVotersBackListener implements View.OnClickListener {
    final FeedVotersActivity activity;

    FeedVotersBackListener(FeedVotersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
