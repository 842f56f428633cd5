package com.baidu.wallet.core.plugins.pluginupgrade;

/**
 * Stand-in for the wallet SDK's plugin update record, as the plugin config server would give it:
 * display name, icon, release notes, version, size in MB, download url, update kind ("2" is a
 * forced update) and the id of a running download (-1 for none).
 */
public class PluginData {
    public String name;
    public String icon_url;
    public String info;
    public String version;
    public String size;
    public String url;
    public String update;
    public long pluginDownloadId = -1;
}
