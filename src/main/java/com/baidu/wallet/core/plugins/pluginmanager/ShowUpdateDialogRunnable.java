/*
 * Runnable that sets up the plugin activity's existing update dialog as an update offer and shows
 * it, reading and changing the activity's updateDialog, contentLayout and progressLayout fields.
 * It does nothing when no dialog has been created yet. It differs from the retry prompt only in
 * its positive label and title, which here are set before the negative button.
 */
package com.baidu.wallet.core.plugins.pluginmanager;

import android.view.View;

import com.baidu.wallet.core.utils.NetworkUtils;
import com.baidu.wallet.core.utils.ResUtils;

class ShowUpdateDialogRunnable implements Runnable {
    final View.OnClickListener positiveListener;
    final boolean showHomeButton;
    final View.OnClickListener negativeListener;
    final WalletPluginActivity activity;

    ShowUpdateDialogRunnable(WalletPluginActivity activity, View.OnClickListener positiveListener, boolean showHomeButton,
            View.OnClickListener negativeListener) {
        this.activity = activity;
        this.positiveListener = positiveListener;
        this.showHomeButton = showHomeButton;
        this.negativeListener = negativeListener;
    }

    @Override
    public void run() {
        if (activity.updateDialog == null) {
            return;
        }

        activity.contentLayout.setVisibility(View.VISIBLE);

        // Same rule as the retry prompt: the network notice appears only when Wi-Fi is
        // unavailable.
        if (!NetworkUtils.isWifiNetworkAvailable(activity)) {
            activity.updateDialog.setNetworkTyptViewVisibility(View.VISIBLE);
            activity.updateDialog.setNetworkTypeText(ResUtils.getString(activity, "bd_wallet_non_wifi_info"));
        } else {
            activity.updateDialog.setNetworkTyptViewVisibility(View.GONE);
        }
        activity.updateDialog.setPositiveBtn(ResUtils.getString(activity, "bd_wallet_update_btn"), positiveListener);
        // 设置标题
        activity.updateDialog.setLeftTitleText(ResUtils.getString(activity, "ebpay_update_info_tips"));
        // 是否显示回首页按钮
        if (showHomeButton) {
            activity.updateDialog.setNegativeBtn(ResUtils.string(activity, "bd_wallet_update_ret_home_index_btn"),
                    negativeListener);
            // The progress area is visible only in the variant with the home button; the other
            // variant hides it.
            activity.progressLayout.setVisibility(View.VISIBLE);
        } else {
            activity.updateDialog.setNegativeBtn(ResUtils.string(activity, "bd_wallet_next_update_tips"), negativeListener);
            activity.progressLayout.setVisibility(View.GONE);
        }
        activity.updateDialog.show();

    }
}
