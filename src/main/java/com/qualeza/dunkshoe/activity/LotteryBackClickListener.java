package com.qualeza.dunkshoe.activity;

import android.view.View;

class LotteryBackClickListener implements View.OnClickListener {
    final LotteryActivity activity;

    LotteryBackClickListener(LotteryActivity lotteryActivity) {
        this.activity = lotteryActivity;
    }

    @Override
    public void onClick(View view) {
        // Back button: this finishes the lottery activity and does nothing else.
        this.activity.finish();
    }
}
