/*
 * Handles the download step of a plugin upgrade state machine for one plugin. When the plugin's
 * config is not marked force-update, handle() loads the plugin straight through PluginLauncher.
 * Otherwise it first replaces a stalled download task, tells the current context the download
 * started, and then checks whether an up-to-date APK already exists or a task is already running.
 * One shared listener follows the task: it forwards progress to the current context and sends
 * EVENT_DOWNLOADCOMPLETE to the state machine on success. Every step reads and writes the plugin's
 * download id through PluginUpgradeUtils, so that shared record ties the steps together.
 */
package com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers;

import android.content.Context;
import android.os.Environment;

import com.baidu.wallet.core.download.DownloadStatus;
import com.baidu.wallet.core.download.WalletDownloadManager;
import com.baidu.wallet.core.plugins.pluginmanager.PluginLauncher;
import com.baidu.wallet.core.plugins.pluginupgrade.PluginData;
import com.baidu.wallet.core.plugins.pluginupgrade.PluginUpgradeUtils;
import com.baidu.wallet.core.statemachine.StateMachine;
import com.baidu.wallet.core.utils.NetworkUtils;

import java.io.File;

//做下载时候的状态处理
public class PluginDownloadHandler implements StateMachine.StateHandler {
    /**
     * Receives EVENT_DOWNLOADCOMPLETE once the APK is ready, either from the listener or from
     * handleCheckResult.
     */
    StateMachine stateMachine;
    String pluginName;
    Context context;

    public PluginDownloadHandler(Context context, String pluginName,
                                 StateMachine stateMachine) {
        this.stateMachine = stateMachine;
        this.pluginName = pluginName;
        this.context = context;
        // Field initializers run before the constructor body, so this assignment replaces the ""
        // default below. The path is the app's private plugins folder that handleCheckResult
        // searches for a local copy.
        pluginsDir = this.context.getFilesDir() + "/plugins/";
    }

    public static final String TAG = "j";
    private String pluginsDir = "";

    /**
     * The same instance is passed to registerListener and unregisterListener, so it can be
     * detached by identity from inside its own callback.
     */
    private WalletDownloadManager.DownloadListener downloadListener = new WalletDownloadManager.DownloadListener() {

        @Override
        public void onStatusChanged(DownloadStatus downloadStatus) {
            PluginData pluginData = PluginUpgradeUtils.getInstance().getmUpdatePluginDatas()
                    .get(pluginName);
            // This is -1 when no update data is cached, and that value is then passed to
            // unregister and remove.
            long downloadId = (pluginData == null ? -1 : pluginData.pluginDownloadId);
            // 下载完成
            if (downloadStatus.getStatus() == 8) {
                // The listener is detached and the stored id reset to -1 before the state machine
                // advances, so a later checkDownloadState does not re-attach to a finished task.
                WalletDownloadManager.getInstance(context).unregisterListener(context,
                        downloadId, downloadListener);
                PluginUpgradeUtils.getInstance()
                        .updateDownloadId(pluginName, -1, context,
                                "2");
                PluginUpgradeUtils.getInstance().getCurrentContext()
                        .onDownloadOngoing(pluginName, downloadStatus, true);
                stateMachine.sendEvent(EventEnum.EVENT_DOWNLOADCOMPLETE.getValue());
            } else if (downloadStatus.getStatus() == 16) {
                PluginUpgradeUtils.getInstance()
                        .updateDownloadId(pluginName, -1, context,
                                "2");
                WalletDownloadManager.getInstance(context).remove(downloadId);
                WalletDownloadManager.getInstance(context).unregisterListener(context,
                        downloadId, downloadListener);
                PluginUpgradeUtils.getInstance().getCurrentContext()
                        .showFailDialogStyle(null, null, true);
            } else {
                // Every other status is treated as progress and forwarded as-is.
                PluginUpgradeUtils.getInstance().getCurrentContext()
                        .onDownloadOngoing(pluginName, downloadStatus, true);
            }
        }
    };

    /**
     * Returns 0 when Downloads/<name>.apk on external storage exists and its version name matches
     * the configured version, ignoring case. Returns 2 when a stored id above 0 exists, after
     * registering the listener on it. Returns 1 otherwise. For example, no APK and a stored id of
     * -1 gives 1.
     */
    private int checkDownloadState(String pluginName, WalletDownloadManager.DownloadListener listener) {
        String apkPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + pluginName + ".apk";
        File apkFile = new File(apkPath);
        PluginData pluginData = PluginUpgradeUtils.getInstance().getmUpdatePluginDatas()
                .get(pluginName);
        // "0" stands in for the version when no data is cached, so the version check then compares
        // against "0".
        String version = (pluginData == null ? "0" : pluginData.version);
        long downloadId = (pluginData == null ? -1 : pluginData.pluginDownloadId);
        // 插件已存在且已经是最新版
        if (apkFile.exists()
                && PluginUpgradeUtils.getInstance().equalsIgnoreCase(
                PluginUpgradeUtils.getVersionName(context, apkPath), version)) {
            return 0;
        }
        // 已有下载任务，监听下载状态
        if (downloadId > 0) {
            WalletDownloadManager.getInstance(context).registerListener(context, downloadId, listener);
            return 2;
        }
        return 1;
    }

    /**
     * Acts only when the queried status is 4 and the network is up. The old task is removed and
     * detached and the stored id is reset. A new task is then enqueued for the same url. If
     * enqueue returns -1, the stored id stays -1 and the later check returns 1.
     */
    private void restartDownload(String pluginName) {
        PluginData pluginData = PluginUpgradeUtils.getInstance().getmUpdatePluginDatas()
                .get(pluginName);
        long downloadId = (pluginData == null ? -1 : pluginData.pluginDownloadId);
        DownloadStatus status = new DownloadStatus(downloadId);
        WalletDownloadManager.getInstance(context).queryStatus(status);
        if (status.getStatus() == 4 && NetworkUtils.isNetworkAvailable(context)) {
            PluginUpgradeUtils.getInstance().updateDownloadId(this.pluginName, -1, context,
                    pluginData.update);
            WalletDownloadManager.getInstance(context).remove(downloadId);
            WalletDownloadManager.getInstance(context).unregisterListener(context, downloadId, downloadListener);
            long newDownloadId = WalletDownloadManager.getInstance(context).enqueue(this.pluginName, pluginData.url, false, false, false);
            if (newDownloadId != -1) {
                WalletDownloadManager.getInstance(context).registerListener(context, newDownloadId, downloadListener);
                PluginUpgradeUtils.getInstance().updateDownloadId(this.pluginName, newDownloadId, context,
                        pluginData.update);
            }
        }
    }

    /**
     * Result 2 needs nothing more here, because the listener is already attached. Result 1 falls
     * back to a copy in the private plugins folder: it loads that copy or reports a download
     * failure.
     */
    private void handleCheckResult() {
        int result = checkDownloadState(pluginName, downloadListener);
        if (0 == result) {
            //插件存在且是最新版
            stateMachine.sendEvent(EventEnum.EVENT_DOWNLOADCOMPLETE.getValue());
            return;
        }
        if (1 == result) {
            String pluginVersionPath = pluginsDir + pluginName + ".apk";
            File file = new File(pluginVersionPath);
            boolean forceUpdate = PluginUpgradeUtils.getInstance().isConfigInfoForceUpdate(pluginName);
            if (file.exists()) {
                PluginLauncher.getInstance().loadLocalPlugin(false, context, pluginName, forceUpdate, !forceUpdate, PluginUpgradeUtils.getInstance().getCurrentContext());
            } else {
                PluginUpgradeUtils.getInstance().getCurrentContext().onDownloadFailure(pluginName, forceUpdate);
            }
        }
    }

    @Override
    public void handle() {
        boolean forceUpdate = PluginUpgradeUtils.getInstance().isConfigInfoForceUpdate(pluginName);
        if (!forceUpdate) {//非强制更新，直接从本地加载
            PluginLauncher.getInstance().loadPlugin(false, context, pluginName, false, true, PluginUpgradeUtils.getInstance().getCurrentContext());
        } else {
            restartDownload(pluginName);
            PluginUpgradeUtils.getInstance().getCurrentContext().onDownLoadStart(pluginName, true);
            handleCheckResult();
        }
    }
}
