/*
 * Shows the update prompt for one plugin and starts its download when asked. handle() opens the
 * current context's dialog if update data for the plugin is cached. If not, it shows a dialog and
 * requests the config from the server, with a ConfigResponseCallback holding this handler to
 * receive the reply. The retry, cancel and download-status listeners are each built around this
 * handler. startDownload enqueues the task, attaches the status listener and records the new id in
 * PluginUpgradeUtils.
 */
package com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers;

import android.content.Context;
import android.view.View;

import com.baidu.wallet.core.download.WalletDownloadManager;
import com.baidu.wallet.core.plugins.pluginupgrade.PluginData;
import com.baidu.wallet.core.plugins.pluginupgrade.PluginUpgradeUtils;
import com.baidu.wallet.core.statemachine.StateMachine;
import com.baidu.wallet.core.utils.GlobalUtils;

//做更新弹框时候的状态处理
public class PluginUpdateHandler implements StateMachine.StateHandler {

    Context context;
    String pluginName;
    StateMachine stateMachine;

    public PluginUpdateHandler(Context context, String pluginName,
                               StateMachine stateMachine) {
        this.context = context;
        this.pluginName = pluginName;
        this.stateMachine = stateMachine;
    }

    private static final String TAG = "o";
    /**
     * These listener classes keep a reference to this handler. The retry and cancel ones are
     * handed to the dialog in showUpdateDialog.
     */
    private WalletDownloadManager.DownloadListener downloadListener = new DownloadStatusListener(this);
    View.OnClickListener retryListener = new RetryClickListener(this);
    View.OnClickListener cancelListener = new CancelClickListener(this);

    /**
     * 开始下载
     */
    final void startDownload() {
        // A missing update entry and an enqueue result of -1 both end in onLoadFailure. On success
        // the listener is attached before the id is stored, and the context is told the download
        // started.
        PluginData pluginData = PluginUpgradeUtils.getInstance().getmUpdatePluginDatas()
                .get(pluginName);
        if (pluginData != null) {
            long downloadID = WalletDownloadManager.getInstance(context).enqueue(
                    pluginName, pluginData.url, false, false, false);
            if (downloadID != -1) {
                WalletDownloadManager.getInstance(context).registerListener(context, downloadID, downloadListener);
                PluginUpgradeUtils.getInstance().getCurrentContext().onDownLoadStart(pluginName, true);
                PluginUpgradeUtils.getInstance().updateDownloadId(pluginName,
                        downloadID, context, "2");
            } else {
                PluginUpgradeUtils.getInstance().getCurrentContext().onLoadFailure(pluginName, true, false);
            }
        } else {
            PluginUpgradeUtils.getInstance().getCurrentContext().onLoadFailure(pluginName, true, false);
        }
    }

    private void showUpdateDialog() {
        PluginData pluginData = PluginUpgradeUtils.getInstance().getmUpdatePluginDatas()
                .get(pluginName);
        if (pluginData == null) {
            // With no cached data, a dialog is shown through safeShowDialog with 0 and "" before
            // the config request goes out.
            GlobalUtils.safeShowDialog(PluginUpgradeUtils.getInstance()
                    .getCurrentContext(), 0, "");
            PluginUpgradeUtils.getInstance().getPluginConfigFromServer(context, new ConfigResponseCallback(this));
        } else {
            PluginUpgradeUtils.getInstance().getCurrentContext().createDialog();
            PluginUpgradeUtils.getInstance().getCurrentContext().showDialog(retryListener, cancelListener, true);
        }
    }

    @Override
    public void handle() {
        showUpdateDialog();
    }
}
