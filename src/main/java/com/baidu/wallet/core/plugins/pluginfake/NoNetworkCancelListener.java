/*
 * Cancel button of the no-network dialog (id 11). It only dismisses that dialog through the proxy
 * activity and does not open settings.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.view.View;

import com.baidu.wallet.core.utils.GlobalUtils;

class NoNetworkCancelListener implements View.OnClickListener {
    final PluginFakeActivity activity;

    NoNetworkCancelListener(PluginFakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalUtils.safeDismissDialog(this.activity.mProxyActivity, 11);
    }
}
