package com.qualeza.dunkshoe.download;

import android.os.Handler;

import com.qualeza.dunkshoe.DunkShoeApplication;
import com.qualeza.dunkshoe.image.DebugLog;

public class FileDownloader {

    /**
     * All listener callbacks, including the one for bad parameters, go through this shared
     * application handler.
     */
    private Handler mainHandler = DunkShoeApplication.handler;
    private DownloadExecutor executor = new DownloadExecutor(mainHandler);

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FileDownloader instance;

    private FileDownloader() {
    }

    public static FileDownloader getInstance() {
        if (instance == null) {
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader();
                }
            }
        }
        return instance;
    }

    public static void log(Object msg) {
        DebugLog.debug("FileDownloader", msg);
    }

    public static void error(Object msg) {
        DebugLog.debug("FileDownloader", msg);
    }

    /**
     * 下载指定链接的文件并保存到 savePath
     *
     * @param url      链接地址
     * @param savePath 指定的保存路径地址
     * @param listener 加载过程监听器
     */
    public void downloadFile(String url, String savePath, LoadingListener listener) {
        // Null, empty and whitespace-only values are rejected before any task is made; for
        // example, a savePath of "  " fails.
        if (null != url && null != savePath && url.trim().length() != 0 && savePath.trim().length() != 0) {
            DownloadTask task = new DownloadTask(executor, mainHandler, url, savePath, listener);
            executor.submit(task);
        } else {
            // With no listener, invalid input is dropped and nothing is logged.
            if (null != listener) {
                log("参数为空!!");
                // Posted rather than called directly, so the failure reaches the listener after
                // this method returns.
                mainHandler.post(() -> listener.onLoadingFailed(url, "参数出错了"));
            }
        }
    }

    /**
     * 获取某个URL目前的下载进度
     *
     * @param url 地址的链接
     */
    public int getCurrProg(String url) {
        return executor.getCurrProg(url);
    }

    /**
     * 停止某个URL的下载，它的监听器不再收到通知
     *
     * @param url 地址的链接
     */
    public void cancel(String url) {
        executor.cancel(url);
    }

    /**
     * 某个URL是否正在加载中
     *
     * @param url 地址的链接
     */
    public boolean isLoading(String url) {
        // A blank url returns false without asking the executor.
        return null != url && url.trim().length() > 0 && executor.isLoading(url);
    }
}
