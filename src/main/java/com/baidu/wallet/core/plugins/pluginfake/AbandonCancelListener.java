/*
 * Handles the cancel button of the exit-client prompt (id 4). It only dismisses that dialog
 * through the proxy activity and sends no callback to the client.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.view.View;

import com.baidu.wallet.core.utils.GlobalUtils;

class AbandonCancelListener implements View.OnClickListener {
    final PluginFakeActivity activity;

    AbandonCancelListener(PluginFakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalUtils.safeDismissDialog(this.activity.mProxyActivity, 4);
    }
}
