/*
 * Handles the abandon-payment button of the exit-client prompt (id 4). It dismisses that dialog
 * through the proxy activity, then reports a client-side cancel through PayCallBackManager.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.view.View;

import com.baidu.paysdk.PayCallBackManager;
import com.baidu.wallet.core.utils.GlobalUtils;

class AbandonConfirmListener implements View.OnClickListener {
    final PluginFakeActivity activity;

    AbandonConfirmListener(PluginFakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalUtils.safeDismissDialog(this.activity.mProxyActivity, 4);
        PayCallBackManager.callBackClientCancel();
    }
}
