package com.qualeza.dunkshoe.download;

/**
 * 下载文件发生了异常
 */
class FailedExceptionNotifier implements Runnable {

    final DownloadTask task;
    final Exception error;

    FailedExceptionNotifier(DownloadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        if (null != task.listener) {
            // Only the exception's message is passed on, and that message may be null; the stack
            // trace is not reported.
            task.listener.onLoadingFailed(task.url, error.getMessage());
        }
    }
}
