/*
 * Counts down to an order deadline on the detail screen and writes the remaining time into its
 * countdown text on each tick. When time runs out it hides the countdown, shows the closed state
 * and calls updateState(5).
 */
package com.qualeza.dunkshoe.activity.order.get;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 截止时间
 */
class OrderCountDownTimer extends CountDownTimer {
    final GetDetailActivity activity;

    OrderCountDownTimer(GetDetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long intervalPeriod = millisUntilFinished / 1000;
        // Whole days are dropped and fields are not zero-padded: 90061 seconds give 1 hour, 1
        // minute and 1 second, shown as 1:1:1.
        long hour = intervalPeriod % 86400 / 3600;
        long minute = intervalPeriod % 3600 / 60;
        long second = intervalPeriod % 60;
        String time = hour + ":" + minute + ":" + second;
        activity.countdownText.setText(time);
    }

    @Override
    public void onFinish() {
        activity.countdownText.setVisibility(View.GONE);
        activity.stateText.setText("交易关闭");
        activity.updateState(5);
    }
}
