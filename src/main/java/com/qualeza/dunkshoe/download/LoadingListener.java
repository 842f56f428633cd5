package com.qualeza.dunkshoe.download;

/**
 * Hears how a FileDownloader download goes; every call comes on the main thread.
 */
public interface LoadingListener {

    void onLoadingStarted(String url);

    /** progress runs from 0 to 100. */
    void onLoadingProgressUpdate(String url, int progress);

    void onLoadingComplete(String url, String filePath);

    void onLoadingFailed(String url, String message);
}
