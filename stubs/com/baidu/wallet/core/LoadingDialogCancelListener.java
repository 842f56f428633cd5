package com.baidu.wallet.core;

import android.content.DialogInterface;

import com.baidu.wallet.core.utils.LogUtil;

/** Stand-in for the wallet's DIALOG_WAIT_S1 cancel handler: cancelling the wait acts as a back press. */
class LoadingDialogCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    LoadingDialogCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LogUtil.i("xl", "BaseActivity.onDialogCancle@dialog_s1");
        activity.onBackPressed();
    }
}
