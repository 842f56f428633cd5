/*
 * Finishes the rebate records activity when its back view is clicked.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class RecordsBackListener implements View.OnClickListener {
    final MyRebateRecordsActivity activity;

    RecordsBackListener(MyRebateRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
