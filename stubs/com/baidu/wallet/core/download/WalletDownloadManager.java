package com.baidu.wallet.core.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the wallet SDK's download manager. The plugin download server can't be had, so
 * every enqueued download gets an id and ends at once as failed (status 16); registered
 * listeners are told so on the main thread, which sends callers down their own failure path.
 */
public class WalletDownloadManager {
    private static WalletDownloadManager instance;

    private final Map<Long, DownloadStatus> downloads = new HashMap<Long, DownloadStatus>();
    private final Map<Long, List<DownloadListener>> listeners = new HashMap<Long, List<DownloadListener>>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long nextId = 1;

    /** Told of each status change of a download. */
    public interface DownloadListener {
        void onStatusChanged(DownloadStatus downloadStatus);
    }

    private WalletDownloadManager() {
    }

    public static synchronized WalletDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new WalletDownloadManager();
        }
        return instance;
    }

    /** Records the download and returns its id; it fails at once since nothing can be fetched. */
    public synchronized long enqueue(String name, String url, boolean showNotification,
            boolean onlyWifi, boolean visibleInUi) {
        long id = nextId++;
        DownloadStatus status = new DownloadStatus(id);
        status.status = DownloadStatus.STATUS_FAILED;
        downloads.put(id, status);
        return id;
    }

    /** Fills in the status of the download with this id; an unknown id reads as failed. */
    public synchronized void queryStatus(DownloadStatus status) {
        DownloadStatus known = downloads.get(status.downloadId);
        if (known == null) {
            status.status = DownloadStatus.STATUS_FAILED;
            return;
        }
        status.status = known.status;
        status.totalSize = known.totalSize;
        status.downloadedSize = known.downloadedSize;
        status.speed = known.speed;
    }

    public synchronized void remove(long downloadId) {
        downloads.remove(downloadId);
    }

    /** Adds the listener; a download that has already ended is reported to it right after. */
    public synchronized void registerListener(Context context, final long downloadId,
            final DownloadListener listener) {
        if (listener == null || downloadId < 0) {
            return;
        }
        List<DownloadListener> list = listeners.get(downloadId);
        if (list == null) {
            list = new ArrayList<DownloadListener>();
            listeners.put(downloadId, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(downloadId, listener);
            }
        });
    }

    public synchronized void unregisterListener(Context context, long downloadId,
            DownloadListener listener) {
        List<DownloadListener> list = listeners.get(downloadId);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                listeners.remove(downloadId);
            }
        }
    }

    private void deliver(long downloadId, DownloadListener listener) {
        DownloadStatus status = new DownloadStatus(downloadId);
        synchronized (this) {
            List<DownloadListener> list = listeners.get(downloadId);
            if (list == null || !list.contains(listener)) {
                return;
            }
            queryStatus(status);
        }
        if (status.getStatus() == DownloadStatus.STATUS_FAILED) {
            listener.onStatusChanged(status);
        }
    }
}
