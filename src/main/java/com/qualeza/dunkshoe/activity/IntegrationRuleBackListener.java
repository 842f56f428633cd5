/*
 * Back button handler that closes IntegrationRuleActivity by finishing it; the clicked view is
 * ignored.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class IntegrationRuleBackListener implements View.OnClickListener {
    final IntegrationRuleActivity activity;

    IntegrationRuleBackListener(IntegrationRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
