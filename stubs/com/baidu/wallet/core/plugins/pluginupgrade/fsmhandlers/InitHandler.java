package com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.wallet.core.plugins.pluginupgrade.PluginData;
import com.baidu.wallet.core.plugins.pluginupgrade.PluginUpgradeUtils;
import com.baidu.wallet.core.statemachine.StateMachine;

import java.io.File;

/**
 * Stand-in for the wallet SDK's first upgrade step: with no installed plugin apk, or a forced
 * update, goes to the update dialog; with a newer version on record, downloads it quietly; else
 * loads the installed plugin.
 */
public class InitHandler implements StateMachine.StateHandler {
    private final Context context;
    private final String pluginName;
    private final StateMachine stateMachine;

    public InitHandler(Context context, String pluginName, StateMachine stateMachine) {
        this.context = context;
        this.pluginName = pluginName;
        this.stateMachine = stateMachine;
    }

    @Override
    public void handle() {
        PluginUpgradeUtils utils = PluginUpgradeUtils.getInstance();
        String apkPath = context.getFilesDir() + "/plugins/" + pluginName + ".apk";
        PluginData pluginData = utils.getmUpdatePluginDatas().get(pluginName);
        if (!new File(apkPath).exists() || utils.isConfigInfoForceUpdate(pluginName)) {
            stateMachine.sendEvent(EventEnum.EVENT_FORCEDOWNLOAD.getValue());
        } else if (pluginData != null && !TextUtils.isEmpty(pluginData.url)
                && !utils.equalsIgnoreCase(PluginUpgradeUtils.getVersionName(context, apkPath),
                        pluginData.version)) {
            stateMachine.sendEvent(EventEnum.EVENT_SLIENTDOWNLOAD.getValue());
        } else {
            stateMachine.sendEvent(EventEnum.EVENT_LOAD.getValue());
        }
    }
}
