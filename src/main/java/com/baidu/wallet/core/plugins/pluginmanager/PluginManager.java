/*
 * Thin facade over the PluginRegistry singleton and PluginUpgradeUtils: it looks plugin entries up
 * by package name, starts loading, resets a plugin's state and exposes upgrade data. It keeps no
 * state beyond its lazily created single instance, so every lookup reads the registry's shared
 * entry map.
 */
package com.baidu.wallet.core.plugins.pluginmanager;

import android.content.Context;
import android.content.ContextWrapper;

import com.baidu.wallet.core.plugins.pluginfake.Plugin;
import com.baidu.wallet.core.plugins.pluginupgrade.PluginUpgradeUtils;

import java.util.HashMap;

public final class PluginManager {
    private static PluginManager instance = null;

    public static PluginManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public Plugin getPlugin(Context ctx, String packageName) {
        PluginEntry entry = (PluginEntry) PluginRegistry.getInstance().getEntries().get(packageName);
        // An entry flagged as needing an update counts as absent, so callers get null instead of
        // the stale plugin.
        if (entry != null && !entry.isNeedUpdate()) {
            return entry.getPlugin();
        }
        return null;
    }

    public PluginEntry getEntry(String packageName) {
        return (PluginEntry) PluginRegistry.getInstance().getEntries().get(packageName);
    }

    public HashMap getUpdatePluginData() {
        return PluginUpgradeUtils.getInstance().getmUpdatePluginDatas();
    }

    public void setCurrentActivity(WalletPluginActivity ctx) {
        PluginUpgradeUtils.getInstance().setCurrentContext(ctx);
    }

    /**
     * 根据插件和组件名移除组件
     * 
     * @param packageName
     * @param componentName
     */
    public void removeComponent(String packageName, String componentName) {
        PluginEntry entry = (PluginEntry) PluginRegistry.getInstance().getEntries().get(packageName);
        if (entry != null) {
            entry.removeComponent(componentName);
        }
    }

    public void loadPlugin(boolean isPluginForMainApp, Context activity, String packageName) {
        // For the main app, loading goes straight through the registry with no listener; otherwise
        // the package's state machine receives the init event instead.
        if (isPluginForMainApp) {
            PluginRegistry.getInstance().loadPlugin(isPluginForMainApp, activity, packageName, false, false, null);
        } else {
            PluginRegistry.getInstance().triggerInit(activity, packageName);
        }
    }

    public ContextWrapper getComponentContext(String packageName, String componentName) {
        PluginEntry entry = (PluginEntry) PluginRegistry.getInstance().getEntries().get(packageName);
        if (entry != null) {
            return entry.getComponent(componentName);
        }
        return null;
    }

    public void resetPlugin(String packageName) {
        // Rewinds the package's state machine so the next triggerInit starts the flow again; a
        // package with no machine is left untouched.
        PluginRegistry.getInstance().resetStatus(packageName);
    }
}
