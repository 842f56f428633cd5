package com.qualeza.dunkshoe.view;

import android.view.View;

/**
 * The initial confirm handler, which starts a join request.
 */
class JoinClickListener implements View.OnClickListener {

    final LotteryJoinDialog dialog;

    JoinClickListener(LotteryJoinDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.joinLottery();
    }
}
