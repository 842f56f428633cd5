package com.baidu.wallet.core;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.baidu.wallet.core.utils.GlobalUtils;
import com.baidu.wallet.core.utils.LogUtil;

/** Stand-in for the wallet's no-network settings button: closes dialog 11 and opens the system settings. */
class NoNetworkSettingListener implements View.OnClickListener {
    final BaseActivity activity;

    NoNetworkSettingListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalUtils.safeDismissDialog(activity, BaseActivity.DIALOG_NO_NETWORK);
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        } catch (Exception e) {
            // no settings screen to open
            LogUtil.e("BaseActivity", "DIALOG_NO_NETWORK settings", e);
        }
    }
}
