/*
 * Click handler for the update dialog's cancel button. It closes the current update dialog, then
 * reports a load failure for the owning handler's plugin, which ends the upgrade attempt.
 */
package com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers;

import android.view.View;

import com.baidu.wallet.core.plugins.pluginupgrade.PluginUpgradeUtils;

class CancelClickListener implements android.view.View.OnClickListener {

    final PluginUpdateHandler owner;

    CancelClickListener(PluginUpdateHandler p) {
        owner = p;
    }

    @Override
    public void onClick(View param0) {
        PluginUpgradeUtils.getInstance().getCurrentContext().getUpdateDialog().dismiss();
        PluginUpgradeUtils.getInstance().getCurrentContext().onLoadFailure(owner.pluginName, true, false);
    }
}
