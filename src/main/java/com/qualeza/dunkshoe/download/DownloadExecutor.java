package com.qualeza.dunkshoe.download;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the downloads on background threads and keeps the running ones by URL.
 */
class DownloadExecutor {

    private final ExecutorService pool = Executors.newFixedThreadPool(3);
    private final Map<String, DownloadTask> running = new ConcurrentHashMap<>();

    /** The tasks post their notices to the main handler themselves. */
    DownloadExecutor(Handler mainHandler) {
    }

    void submit(DownloadTask task) {
        running.put(task.url, task);
        pool.execute(task);
    }

    /** The progress (0 to 100) of the running download of the URL; 0 when none runs. */
    int getCurrProg(String url) {
        DownloadTask task = running.get(url);
        return task == null ? 0 : task.progress;
    }

    boolean isLoading(String url) {
        return running.containsKey(url);
    }

    /** Stops the running download of the URL; its listener hears nothing more. */
    void cancel(String url) {
        DownloadTask task = running.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    void finished(DownloadTask task) {
        running.remove(task.url, task);
    }
}
