/*
 * Animates LevelCoinActivity's progress bar upward by one step every 20 ms until the bar reaches
 * targetProgress.
 */
package com.qualeza.dunkshoe.activity;

class LevelCoinProgressRunnable implements Runnable {
    final LevelCoinActivity activity;

    LevelCoinProgressRunnable(LevelCoinActivity levelCoinActivity) {
        this.activity = levelCoinActivity;
    }

    @Override
    public void run() {
        // Reads the bar rather than the stored field, so each tick continues from what is shown.
        // Example: going from 0 to a target of 50 takes 50 ticks, about one second.
        activity.progress = activity.progressBar.getProgress() + 1;
        activity.progressBar.setProgress(activity.progress);
        if (activity.progress < activity.targetProgress) {
            activity.handler.postDelayed(activity.progressRunnable, 20);
        } else {
            activity.handler.removeCallbacks(activity.progressRunnable);
        }
    }
}
