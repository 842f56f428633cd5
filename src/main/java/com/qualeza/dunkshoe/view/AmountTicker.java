/*
 * Drives the reward dialog's rolling-amount effect: each run writes a fresh random amount into
 * defaultMoneyText, advances currentTick and reposts itself 30 ms later, until currentTick reaches
 * tickCount.
 */
package com.qualeza.dunkshoe.view;

class AmountTicker implements Runnable {
    final RewardDialog dialog;

    AmountTicker(RewardDialog rewardDialog) {
        this.dialog = rewardDialog;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.dialog.currentTick < this.dialog.tickCount) {
            try {
                this.dialog.defaultMoneyText.setText(this.dialog.randomAmount());
                this.dialog.currentTick = this.dialog.currentTick + 1;
                this.dialog.handler.postDelayed(this, 30);
            } catch (Exception e) {
                // If a run fails here, nothing is reposted, so the rolling stops.
                e.printStackTrace();
            }
        } else {
            this.dialog.handler.removeCallbacks(this.dialog.tickRunnable);
        }
    }
}
