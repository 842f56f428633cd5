/*
 * Cancel listener for loading dialog -2 (DIALOG_WAIT_S2). It logs, then calls the plugin's
 * cancleRequest, which is empty unless a subclass overrides it.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.content.DialogInterface;

import com.baidu.wallet.core.utils.LogUtil;

class RequestCancelListener implements DialogInterface.OnCancelListener {
    final PluginFakeActivity activity;

    RequestCancelListener(PluginFakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LogUtil.i("xl", "PluginFake.onDialogCancle@dialog_s2");
        this.activity.cancleRequest();
    }
}
