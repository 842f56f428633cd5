/*
 * Click handler for the update dialog's retry button. It starts the owner's plugin download first,
 * then dismisses the current update dialog.
 */
package com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers;

import android.view.View;

import com.baidu.wallet.core.plugins.pluginupgrade.PluginUpgradeUtils;

class RetryClickListener implements android.view.View.OnClickListener {

    final PluginUpdateHandler owner;

    RetryClickListener(PluginUpdateHandler p) {
        owner = p;
    }

    @Override
    public void onClick(View param0) {
        owner.startDownload();
        PluginUpgradeUtils.getInstance().getCurrentContext().getUpdateDialog().dismiss();
    }
}
