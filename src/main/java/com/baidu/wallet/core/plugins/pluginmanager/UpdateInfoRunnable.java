/*
 * Runnable that creates a fresh update dialog on the plugin activity, fills its text from the
 * upgrade data for the activity's package, then attaches the activity's dialog key listener.
 */
package com.baidu.wallet.core.plugins.pluginmanager;

import android.text.TextUtils;

import com.baidu.wallet.core.plugins.pluginupgrade.PluginData;
import com.baidu.wallet.core.plugins.pluginupgrade.widgets.UpdatePluginDialog;
import com.baidu.wallet.core.utils.ResUtils;

class UpdateInfoRunnable implements Runnable {
    final WalletPluginActivity activity;

    UpdateInfoRunnable(WalletPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateDialog = new UpdatePluginDialog(activity);
        PluginManager manager = PluginManager.getInstance(activity.getApplicationContext());
        PluginData pluginData = (PluginData) manager.getUpdatePluginData().get(activity.packageName);
        if (pluginData != null) {
            if (!TextUtils.isEmpty(pluginData.info)) {
                // Each '&' in the info text becomes a line break, e.g. "a&b" shows as two lines.
                activity.updateDialog.setContentText(pluginData.info.replaceAll("&", "\n"));
            }
            // The value inserted into the format string is "<version>/<size>M"; for example,
            // version 2.1 and size 3 give "2.1/3M".
            activity.updateDialog.setRightTitleText(String.format(ResUtils.getString(activity, "ebpay_update_version_tips"),
                    pluginData.version + "/" + pluginData.size + "M"));
        } else {
            activity.updateDialog.setContentText("");
            activity.updateDialog.setRightTitleText("");
        }
        activity.setDialogKeyListener();

    }
}
