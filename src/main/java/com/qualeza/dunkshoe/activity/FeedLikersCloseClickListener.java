/*
 * Close-button listener that finishes the likers activity.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

//关闭按钮
class FeedLikersCloseClickListener implements View.OnClickListener {
    final FeedLikersActivity activity;

    FeedLikersCloseClickListener(FeedLikersActivity feedLikersActivity) {
        this.activity = feedLikersActivity;
    }

    @Override
    public void onClick(View v) {
        // Finishing returns to whichever screen started this activity.
        activity.finish();
    }
}
