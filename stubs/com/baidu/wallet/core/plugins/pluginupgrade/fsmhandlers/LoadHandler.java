package com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers;

import android.content.Context;

import com.baidu.wallet.core.plugins.pluginmanager.PluginLauncher;
import com.baidu.wallet.core.plugins.pluginupgrade.PluginUpgradeUtils;
import com.baidu.wallet.core.statemachine.StateMachine;

/** Stand-in for the wallet SDK's load step: loads the installed plugin for the plugin screen. */
public class LoadHandler implements StateMachine.StateHandler {
    private final Context context;
    private final String pluginName;

    public LoadHandler(Context context, String pluginName, StateMachine stateMachine) {
        this.context = context;
        this.pluginName = pluginName;
    }

    @Override
    public void handle() {
        PluginLauncher.getInstance().loadPlugin(false, context, pluginName, false, true,
                PluginUpgradeUtils.getInstance().getCurrentContext());
    }
}
