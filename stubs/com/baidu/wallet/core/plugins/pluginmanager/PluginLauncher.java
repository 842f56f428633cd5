package com.baidu.wallet.core.plugins.pluginmanager;

import android.content.Context;

/**
 * Stand-in for the wallet SDK's plugin launcher: loads a plugin through the registry and tells
 * the listener of the outcome.
 */
public final class PluginLauncher {
    private static PluginLauncher instance;

    private PluginLauncher() {
    }

    public static synchronized PluginLauncher getInstance() {
        if (instance == null) {
            instance = new PluginLauncher();
        }
        return instance;
    }

    /** Loads the plugin, reusing an entry the registry already holds. */
    public void loadPlugin(boolean isLoadForMainApp, Context context, String pluginName,
            boolean showHomeButton, boolean isCache, PluginLoadListener listener) {
        PluginRegistry.getInstance().loadPlugin(isLoadForMainApp, context, pluginName,
                showHomeButton, isCache, listener);
    }

    /** The apk on disk may have changed, so any held entry is dropped and a new one loaded. */
    public void loadLocalPlugin(boolean isLoadForMainApp, Context context, String pluginName,
            boolean showHomeButton, boolean isCache, PluginLoadListener listener) {
        PluginEntry old = (PluginEntry) PluginRegistry.getInstance().getEntries().remove(pluginName);
        if (old != null) {
            old.clearListener();
        }
        PluginRegistry.getInstance().createEntryAndLoad(isLoadForMainApp, context, pluginName,
                showHomeButton, isCache, listener);
    }
}
