package com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers;

import android.content.Context;

import com.baidu.wallet.core.plugins.pluginmanager.PluginLauncher;
import com.baidu.wallet.core.plugins.pluginupgrade.PluginUpgradeUtils;
import com.baidu.wallet.core.statemachine.StateMachine;

/** Stand-in for the wallet SDK's load step after an install: loads the new plugin afresh. */
public class DownloadedLoadHandler implements StateMachine.StateHandler {
    private final Context context;
    private final String pluginName;

    public DownloadedLoadHandler(Context context, String pluginName) {
        this.context = context;
        this.pluginName = pluginName;
    }

    @Override
    public void handle() {
        PluginLauncher.getInstance().loadLocalPlugin(false, context, pluginName, true, false,
                PluginUpgradeUtils.getInstance().getCurrentContext());
    }
}
