package com.qualeza.dunkshoe.download;

/**
 * 通知，成功完成
 */
class CompleteNotifier implements Runnable {

    final DownloadTask task;
    final String filePath;

    CompleteNotifier(DownloadTask task, String filePath) {
        this.task = task;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // Skipped when there is no listener; the url comes from the task and the path from the
        // constructor.
        if (null != task.listener) {
            task.listener.onLoadingComplete(task.url, filePath);
        }
    }
}
