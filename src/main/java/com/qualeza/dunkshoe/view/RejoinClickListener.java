/*
 * Calls joinLottery again on its dialog; it is set on the confirm button after a failed join, so a
 * retry goes through the same login check and request.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

class RejoinClickListener implements View.OnClickListener {

    final LotteryJoinDialog dialog;

    RejoinClickListener(LotteryJoinDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.joinLottery();
    }

}
