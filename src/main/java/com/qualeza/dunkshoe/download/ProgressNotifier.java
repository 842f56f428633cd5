package com.qualeza.dunkshoe.download;

/**
 * 通知进度改变
 */
class ProgressNotifier implements Runnable {

    final DownloadTask task;
    final int progress;

    /**
     * The progress value is fixed when this runnable is built, not read when it runs.
     */
    ProgressNotifier(DownloadTask task, int progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (null != task.listener) {
            task.listener.onLoadingProgressUpdate(task.url, progress);
        }
    }
}
