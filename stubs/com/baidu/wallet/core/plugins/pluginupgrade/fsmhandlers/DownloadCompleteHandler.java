package com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers;

import android.content.Context;
import android.os.Environment;

import com.baidu.wallet.core.plugins.pluginmanager.PluginRegistry;
import com.baidu.wallet.core.plugins.pluginupgrade.PluginUpgradeUtils;
import com.baidu.wallet.core.statemachine.StateMachine;
import com.baidu.wallet.core.utils.FileCopyUtils;
import com.baidu.wallet.core.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for the wallet SDK's install step: replaces the installed plugin with the downloaded
 * apk and goes on to load it; a failed copy is reported as a failed download.
 */
public class DownloadCompleteHandler implements StateMachine.StateHandler {
    private static final String TAG = "DownloadCompleteHandler";

    private final Context context;
    private final String pluginName;
    private final StateMachine stateMachine;

    public DownloadCompleteHandler(Context context, String pluginName, StateMachine stateMachine) {
        this.context = context;
        this.pluginName = pluginName;
        this.stateMachine = stateMachine;
    }

    @Override
    public void handle() {
        File downloaded = new File(Environment.getExternalStorageDirectory() + "/"
                + Environment.DIRECTORY_DOWNLOADS + "/" + pluginName + ".apk");
        File installed = new File(context.getFilesDir() + "/plugins/" + pluginName + ".apk");
        try {
            PluginRegistry.deletePlugin(context, pluginName);
            FileCopyUtils.copyToFile(new FileInputStream(downloaded), installed);
        } catch (IOException e) {
            LogUtil.e(TAG, "install of " + pluginName + " failed", e);
            PluginUpgradeUtils.getInstance().getCurrentContext().onDownloadFailure(pluginName,
                    PluginUpgradeUtils.getInstance().isConfigInfoForceUpdate(pluginName));
            return;
        }
        stateMachine.sendEvent(EventEnum.EVENT_LOAD.getValue());
    }
}
