package com.baidu.wallet.core;

import com.baidu.wallet.core.utils.LogUtil;
import com.baidu.wallet.core.utils.support.HomeWatcher;

/** Stand-in for the wallet's home key handler of BaseActivity: the screens stay as they are, the key is only logged. */
class HomePressedListener implements HomeWatcher.OnHomePressedListener {
    final BaseActivity activity;

    HomePressedListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomePressed() {
        LogUtil.d("BaseActivity", "home pressed. class = " + activity.getClass().getSimpleName());
    }

    @Override
    public void onHomeLongPressed() {
        LogUtil.d("BaseActivity", "home long pressed. class = " + activity.getClass().getSimpleName());
    }
}
