/*
 * Positive button of the no-network dialog (id 11). It dismisses that dialog, then opens the
 * system settings screen with request code 0 through the plugin's startActivityForResult, which
 * hands the call to the proxy activity.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.content.Intent;
import android.view.View;

import com.baidu.wallet.core.utils.GlobalUtils;
import com.baidu.wallet.core.utils.LogUtil;

class NetworkSettingsClickListener implements View.OnClickListener {
    final PluginFakeActivity activity;

    NetworkSettingsClickListener(PluginFakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalUtils.safeDismissDialog(this.activity.mProxyActivity, 11);
        try {
            this.activity.startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
        } catch (Exception e) {
            LogUtil.e(PluginFakeActivity.TAG, "onPrepareDialog. DIALOG_NO_NETWORK. onClick", e);
        }
    }
}
