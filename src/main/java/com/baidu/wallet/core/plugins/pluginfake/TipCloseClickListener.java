/*
 * Confirm button of the tip-close dialog (id 12). It dismisses that dialog through the proxy
 * activity and does nothing more.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.view.View;

import com.baidu.wallet.core.utils.GlobalUtils;

class TipCloseClickListener implements View.OnClickListener {
    final PluginFakeActivity activity;

    TipCloseClickListener(PluginFakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalUtils.safeDismissDialog(this.activity.mProxyActivity, 12);
    }
}
