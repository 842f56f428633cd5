/*
 * Click listener that finishes the trade-record activity, returning to the previous screen in the
 * back stack.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class SIndexTradeRecordCloseListener implements View.OnClickListener {
    final SIndexTradeRecordeActivity activity;

    SIndexTradeRecordCloseListener(SIndexTradeRecordeActivity sIndexTradeRecordeActivity) {
        this.activity = sIndexTradeRecordeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
