package com.qualeza.dunkshoe.download;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL to its save path, first into a ".tmp" file beside it, and tells the listener
 * on the main handler how it goes.
 */
class DownloadTask implements Runnable {

    final String url;
    volatile LoadingListener listener;
    volatile int progress;
    private final DownloadExecutor executor;
    private final Handler handler;
    private final String savePath;
    private volatile boolean cancelled;

    DownloadTask(DownloadExecutor executor, Handler handler, String url, String savePath, LoadingListener listener) {
        this.executor = executor;
        this.handler = handler;
        this.url = url;
        this.savePath = savePath;
        this.listener = listener;
    }

    /** Stops the copy at its next block and drops the notices still to come. */
    void cancel() {
        cancelled = true;
        listener = null;
    }

    @Override
    public void run() {
        handler.post(new LoadingStartedNotifier(this, url));
        File target = new File(savePath);
        File temp = new File(savePath + ".tmp");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                handler.post(new FailedCodeNotifier(this));
                return;
            }
            long total = connection.getContentLength();
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int read = in.read(buffer); read != -1 && !cancelled; read = in.read(buffer)) {
                    out.write(buffer, 0, read);
                    done += read;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != progress) {
                        progress = percent;
                        handler.post(new ProgressNotifier(this, percent));
                    }
                }
            } finally {
                connection.disconnect();
            }
            if (cancelled) {
                temp.delete();
                return;
            }
            target.delete();
            if (!temp.renameTo(target)) {
                throw new IOException("can't write " + savePath);
            }
            handler.post(new CompleteNotifier(this, savePath));
        } catch (IOException e) {
            temp.delete();
            handler.post(new FailedExceptionNotifier(this, e));
        } finally {
            // after the last notice, so that a cancel until then still silences it
            handler.post(() -> executor.finished(this));
        }
    }
}
