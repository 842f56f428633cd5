/*
 * Callbacks for plugin loading; PluginRegistry calls onLoadOngoing before creating an entry and
 * onLoadSuccess when an entry already holds a plugin.
 */
package com.baidu.wallet.core.plugins.pluginmanager;

public interface PluginLoadListener {
	public void onLoadSuccess(String pluginPackageName, boolean showHomeButton, boolean isForceDownload);
	public void onLoadFailure(String pluginPackageName, boolean showHomeButton, boolean isForceDownload);
	public void onLoadOngoing(String pluginPackageName, boolean isSilentDownload);
}
