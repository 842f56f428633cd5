/*
 * Back action that initActionBar puts on the action bar's left zone. It hides the soft keyboard
 * for the proxy's activity, then finishes the proxy activity.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.view.View;

import com.baidu.wallet.core.utils.GlobalUtils;

class BackClickListener implements View.OnClickListener {
    final PluginFakeActivity activity;

    BackClickListener(PluginFakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalUtils.hideKeyboard(this.activity.mProxyActivity.getActivity());
        this.activity.mProxyActivity.finish();
    }
}
