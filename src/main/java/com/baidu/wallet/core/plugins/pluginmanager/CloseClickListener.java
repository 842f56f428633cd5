/*
 * Click handler that hides the soft keyboard and then finishes the activity returned by the plugin
 * activity's getActivity().
 */
package com.baidu.wallet.core.plugins.pluginmanager;

import android.view.View;

import com.baidu.wallet.core.utils.GlobalUtils;

class CloseClickListener implements View.OnClickListener {
    final WalletPluginActivity activity;

    CloseClickListener(WalletPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalUtils.hideKeyboard(activity.getActivity());
        activity.getActivity().finish();
    }
}
