package com.qualeza.dunkshoe.download;

/**
 * 响应码不等于200
 */
class FailedCodeNotifier implements Runnable {

    final DownloadTask task;

    FailedCodeNotifier(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (null != task.listener) {
            // Always sends this fixed message; the actual response code is not passed on.
            task.listener.onLoadingFailed(task.url, "返回码不等于200");
        }
    }
}
