package com.baidu.wallet.core.download;

/** Stand-in for the wallet SDK's download progress record: sizes in bytes, speed in bytes/s. */
public class DownloadFile {
    long downloadId;
    long totalSize = -1;
    long downloadedSize;
    long speed;

    public DownloadFile(long downloadId) {
        this.downloadId = downloadId;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public long getSpeed() {
        return speed;
    }
}
