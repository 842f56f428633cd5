/*
 * Failure callback for the join request: it only gives the confirm button a listener again so the
 * user can retry, and shows no message.
 */
package com.qualeza.dunkshoe.view;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class LotteryJoinFailureCallback implements ApiClient.ResponseCallback {

    final LotteryJoinDialog dialog;

    LotteryJoinFailureCallback(LotteryJoinDialog dialog) {
        this.dialog = dialog;
    }

    public void invoke(JSONObject obj) {
        this.dialog.setConfirmEnabled(false);
    }
}
