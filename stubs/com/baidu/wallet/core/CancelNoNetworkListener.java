package com.baidu.wallet.core;

import android.view.View;

import com.baidu.wallet.core.utils.GlobalUtils;

/** Stand-in for the wallet's no-network cancel button: only closes dialog 11. */
class CancelNoNetworkListener implements View.OnClickListener {
    final BaseActivity activity;

    CancelNoNetworkListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalUtils.safeDismissDialog(activity, BaseActivity.DIALOG_NO_NETWORK);
    }
}
