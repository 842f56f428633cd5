/*
 * Finishes the lottery activity when its back view is clicked.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class LotteryBackListener implements View.OnClickListener {
    final MyLotteryActivity activity;

    LotteryBackListener(MyLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
