/*
 * Back button handler for the top feed rule screen that calls finish().
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class TopFeedRuleBackListener implements View.OnClickListener {
    final TopFeedRuleActivity activity;

    TopFeedRuleBackListener(TopFeedRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
