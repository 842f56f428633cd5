/*
 * Tracks a download started by PluginUpdateHandler.startDownload and turns its status changes into
 * UI updates and state machine events. On each callback the download id is looked up again in the
 * shared plugin data map, and it falls back to -1 when the plugin has no entry. Status 8
 * unregisters the listener, clears the stored id, reports final progress and fires
 * EVENT_DOWNLOADCOMPLETE. Status 16 clears the id, removes the download and shows the failure
 * dialog with retry and cancel. Any other status is passed on as progress.
 */
package com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers;

import com.baidu.wallet.core.download.DownloadStatus;
import com.baidu.wallet.core.download.WalletDownloadManager;
import com.baidu.wallet.core.plugins.pluginupgrade.PluginData;
import com.baidu.wallet.core.plugins.pluginupgrade.PluginUpgradeUtils;

class DownloadStatusListener implements WalletDownloadManager.DownloadListener {

    final PluginUpdateHandler owner;

    DownloadStatusListener(PluginUpdateHandler p) {
        owner = p;
    }

    @Override
    public void onStatusChanged(DownloadStatus downloadStatus) {
        PluginData pluginData = PluginUpgradeUtils.getInstance().getmUpdatePluginDatas()
                .get(owner.pluginName);
        long downloadId = (pluginData == null ? -1 : pluginData.pluginDownloadId);
        if (downloadStatus.getStatus() == 8) {
            WalletDownloadManager.getInstance(owner.context)
                    .unregisterListener(owner.context, downloadId, this);
            // The stored id is reset to -1 so that PluginDownloadHandler's later check, which only
            // attaches to ids above 0, does not attach to this finished download again.
            PluginUpgradeUtils.getInstance().updateDownloadId(owner.pluginName, -1,
                    owner.context,
                    "2");
            PluginUpgradeUtils.getInstance().getCurrentContext()
                    .onDownloadOngoing(owner.pluginName, downloadStatus, true);
            owner.stateMachine.sendEvent(EventEnum.EVENT_DOWNLOADCOMPLETE.getValue());
        } else {
            if (downloadStatus.getStatus() == 16) {
                PluginUpgradeUtils.getInstance()
                        .updateDownloadId(owner.pluginName, -1, owner.context,
                                "2");
                WalletDownloadManager.getInstance(owner.context).remove(downloadId);
                WalletDownloadManager.getInstance(owner.context)
                        .unregisterListener(owner.context, downloadId, this);
                PluginUpgradeUtils.getInstance().getCurrentContext()
                        .showFailDialogStyle(owner.retryListener, owner.cancelListener, true);
            } else {
                PluginUpgradeUtils.getInstance().getCurrentContext()
                        .onDownloadOngoing(owner.pluginName, downloadStatus, true);
            }
        }
    }
}
