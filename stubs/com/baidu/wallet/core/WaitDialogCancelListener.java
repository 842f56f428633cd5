package com.baidu.wallet.core;

import android.content.DialogInterface;

import com.baidu.wallet.core.utils.LogUtil;

/** Stand-in for the wallet's DIALOG_WAIT_S2 cancel handler: cancelling the wait drops the pending request. */
class WaitDialogCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    WaitDialogCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LogUtil.i("xl", "BaseActivity.onDialogCancle@dialog_s2");
        activity.cancleRequest();
    }
}
