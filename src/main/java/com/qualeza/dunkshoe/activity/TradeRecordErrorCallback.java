/*
 * Error callback for trade records that switches the activity's status view to its error state;
 * the response is ignored.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class TradeRecordErrorCallback implements ApiClient.ResponseCallback {
    final SIndexTradeRecordeActivity activity;

    TradeRecordErrorCallback(SIndexTradeRecordeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject popup2) {
        activity.statusView.showError();
    }
}
