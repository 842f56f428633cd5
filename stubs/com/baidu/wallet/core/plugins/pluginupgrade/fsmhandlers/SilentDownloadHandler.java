package com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers;

import android.content.Context;

import com.baidu.wallet.core.download.DownloadStatus;
import com.baidu.wallet.core.download.WalletDownloadManager;
import com.baidu.wallet.core.plugins.pluginmanager.PluginLauncher;
import com.baidu.wallet.core.plugins.pluginupgrade.PluginData;
import com.baidu.wallet.core.plugins.pluginupgrade.PluginUpgradeUtils;
import com.baidu.wallet.core.statemachine.StateMachine;

/**
 * Stand-in for the wallet SDK's quiet update step: starts the download of the newer version in
 * the background and loads the installed plugin meanwhile. A finished download moves on to
 * install; a failed one is dropped.
 */
public class SilentDownloadHandler implements StateMachine.StateHandler {
    private final Context context;
    private final String pluginName;
    private final StateMachine stateMachine;

    private final WalletDownloadManager.DownloadListener downloadListener =
            new WalletDownloadManager.DownloadListener() {
        @Override
        public void onStatusChanged(DownloadStatus downloadStatus) {
            PluginData pluginData = PluginUpgradeUtils.getInstance().getmUpdatePluginDatas()
                    .get(pluginName);
            long downloadId = (pluginData == null ? -1 : pluginData.pluginDownloadId);
            if (downloadStatus.getStatus() == 8) {
                WalletDownloadManager.getInstance(context).unregisterListener(context, downloadId, this);
                PluginUpgradeUtils.getInstance().updateDownloadId(pluginName, -1, context,
                        pluginData == null ? null : pluginData.update);
                stateMachine.sendEvent(EventEnum.EVENT_DOWNLOADCOMPLETE.getValue());
            } else if (downloadStatus.getStatus() == 16) {
                WalletDownloadManager.getInstance(context).remove(downloadId);
                WalletDownloadManager.getInstance(context).unregisterListener(context, downloadId, this);
                PluginUpgradeUtils.getInstance().updateDownloadId(pluginName, -1, context,
                        pluginData == null ? null : pluginData.update);
            }
        }
    };

    public SilentDownloadHandler(Context context, String pluginName, StateMachine stateMachine) {
        this.context = context;
        this.pluginName = pluginName;
        this.stateMachine = stateMachine;
    }

    @Override
    public void handle() {
        PluginData pluginData = PluginUpgradeUtils.getInstance().getmUpdatePluginDatas().get(pluginName);
        if (pluginData != null && pluginData.pluginDownloadId <= 0) {
            long downloadId = WalletDownloadManager.getInstance(context).enqueue(pluginName,
                    pluginData.url, false, true, false);
            if (downloadId != -1) {
                PluginUpgradeUtils.getInstance().updateDownloadId(pluginName, downloadId, context,
                        pluginData.update);
                WalletDownloadManager.getInstance(context).registerListener(context, downloadId,
                        downloadListener);
            }
        }
        PluginLauncher.getInstance().loadPlugin(false, context, pluginName, false, true,
                PluginUpgradeUtils.getInstance().getCurrentContext());
    }
}
