package com.baidu.wallet.core.download;

/**
 * Stand-in for the wallet SDK's download status: progress plus a status code with the system
 * download manager's values (1 pending, 2 running, 4 paused, 8 successful, 16 failed).
 */
public class DownloadStatus extends DownloadFile {
    public static final int STATUS_FAILED = 16;

    int status = STATUS_FAILED;

    public DownloadStatus(long downloadId) {
        super(downloadId);
    }

    public int getStatus() {
        return status;
    }
}
