package com.baidu.wallet.core;

import android.view.View;

import com.baidu.wallet.core.utils.GlobalUtils;

/** Stand-in for the wallet's tip confirm button: closes tip dialog 12, the screen stays. */
class ConfirmTipCloseListener implements View.OnClickListener {
    final BaseActivity activity;

    ConfirmTipCloseListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalUtils.safeDismissDialog(activity, BaseActivity.DIALOG_TIP_CLOSE);
    }
}
