package com.baidu.wallet.core;

import android.view.View;

import com.baidu.wallet.core.utils.GlobalUtils;

/** Stand-in for the wallet's abandon-pay cancel button: closes dialog 4 and the payment goes on. */
class CancelAbandonPayListener implements View.OnClickListener {
    final BaseActivity activity;

    CancelAbandonPayListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalUtils.safeDismissDialog(activity, BaseActivity.DIALOG_EXIT_CLIENT);
    }
}
