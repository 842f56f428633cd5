/*
 * Receives the result of the plugin config request that PluginUpdateHandler sends when it has no
 * cached data for its plugin. Both outcomes first dismiss the dialog with id 0, which was shown
 * before the request. A failure then reports a load failure for the owner's plugin. A success
 * builds the update dialog and shows it, wired to the owner's shared retry and cancel listeners.
 */
package com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers;

import com.baidu.wallet.core.beans.IBeanResponseCallback;
import com.baidu.wallet.core.plugins.pluginupgrade.PluginUpgradeUtils;
import com.baidu.wallet.core.utils.GlobalUtils;

class ConfigResponseCallback implements IBeanResponseCallback {

    final PluginUpdateHandler owner;

    ConfigResponseCallback(PluginUpdateHandler p) {
        owner = p;
    }

    @Override
    public void onBeanExecFailure(int taskId, int statusCode, String errorString) {
        GlobalUtils.safeDismissDialog(PluginUpgradeUtils.getInstance()
                .getCurrentContext(), 0);
        PluginUpgradeUtils.getInstance().getCurrentContext()
                .onLoadFailure(owner.pluginName, true, false);
    }

    @Override
    public void onBeanExecSuccess(int taskId, Object rstObj, String statusDes) {

        GlobalUtils.safeDismissDialog(PluginUpgradeUtils.getInstance()
                .getCurrentContext(), 0);
        PluginUpgradeUtils.getInstance().getCurrentContext().createDialog();
        PluginUpgradeUtils.getInstance().getCurrentContext()
                .showDialog(owner.retryListener,
                        owner.cancelListener, true);
    }
}
