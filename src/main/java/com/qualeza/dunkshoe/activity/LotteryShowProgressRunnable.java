/*
 * Animates the lottery progress bar toward targetProgress, one unit per step. Each run reads the
 * bar's current value, adds 1, clamps to the target and re-posts itself every 10 ms until the
 * target is reached.
 */
package com.qualeza.dunkshoe.activity;

class LotteryShowProgressRunnable implements Runnable {
    final LotteryShowActivity activity;

    LotteryShowProgressRunnable(LotteryShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentProgress = activity.progressBar.getProgress() + 1.0F;

        // Example with target 3.5: from 2 the step gives 3, which is set and re-posted; the next
        // step gives 4, which exceeds 3.5, so 3.5 is set and the loop stops.
        if (activity.currentProgress > activity.targetProgress) {
            // 进度超止点，设置为止点
            activity.progressBar.setProgress(activity.targetProgress);
        } else {
            // 设置为新进度
            activity.progressBar.setProgress(activity.currentProgress);
        }

        // The repeat posts activity.progressRunnable, not this, so the loop only continues while
        // that field holds this task.
        if (activity.currentProgress < activity.targetProgress) {
            // 进度小于终止点，每10毫秒执行一次任务
            activity.handler.postDelayed(activity.progressRunnable, 10);
        } else {
            // 停止任务
            activity.handler.removeCallbacks(activity.progressRunnable);
        }
    }
}
