/*
 * Cancel listener for the cancelable loading dialog -1 (DIALOG_WAIT_S1). When that dialog is
 * cancelled, it logs and then forwards to the proxy activity's onBackPressed, so cancelling acts
 * as a back press.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.content.DialogInterface;

import com.baidu.wallet.core.utils.LogUtil;

class BackPressCancelListener implements DialogInterface.OnCancelListener {
    final PluginFakeActivity activity;

    BackPressCancelListener(PluginFakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LogUtil.i("xl", "PluginFake.onDialogCancle@dialog_s1");
        this.activity.mProxyActivity.onBackPressed();
    }
}
