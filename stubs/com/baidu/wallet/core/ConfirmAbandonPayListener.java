package com.baidu.wallet.core;

import android.view.View;

import com.baidu.paysdk.PayCallBackManager;
import com.baidu.wallet.core.utils.GlobalUtils;

/** Stand-in for the wallet's abandon-pay confirm button: closes dialog 4 and reports the cancel to the payer. */
class ConfirmAbandonPayListener implements View.OnClickListener {
    final BaseActivity activity;

    ConfirmAbandonPayListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalUtils.safeDismissDialog(activity, BaseActivity.DIALOG_EXIT_CLIENT);
        PayCallBackManager.callBackClientCancel();
    }
}
