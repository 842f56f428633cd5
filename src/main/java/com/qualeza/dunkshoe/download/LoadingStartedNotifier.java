package com.qualeza.dunkshoe.download;

/**
 * 通知，正在加载
 */
class LoadingStartedNotifier implements Runnable {

    final DownloadTask task;
    final String url;

    LoadingStartedNotifier(DownloadTask task, String url) {
        this.task = task;
        this.url = url;
    }

    @Override
    public void run() {
        // The listener is optional; when it is null, the start notice is dropped.
        if (null != task.listener) {
            task.listener.onLoadingStarted(url);
        }
    }
}
