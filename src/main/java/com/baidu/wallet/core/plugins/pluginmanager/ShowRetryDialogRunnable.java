/*
 * Runnable that turns the plugin activity's update dialog into a failure prompt offering a retry,
 * then shows it. It reads and changes the activity's updateDialog, contentLayout and
 * progressLayout fields, so the dialog must already exist (UpdateInfoRunnable creates one);
 * otherwise run returns without doing anything.
 */
package com.baidu.wallet.core.plugins.pluginmanager;

import android.view.View;

import com.baidu.wallet.core.utils.NetworkUtils;
import com.baidu.wallet.core.utils.ResUtils;

class ShowRetryDialogRunnable implements Runnable {
    final View.OnClickListener retryListener;
    final boolean showHomeButton;
    final View.OnClickListener negativeListener;
    final WalletPluginActivity activity;

    ShowRetryDialogRunnable(WalletPluginActivity activity, View.OnClickListener retryListener, boolean showHomeButton,
            View.OnClickListener negativeListener) {
        this.activity = activity;
        this.retryListener = retryListener;
        this.showHomeButton = showHomeButton;
        this.negativeListener = negativeListener;
    }

    @Override
    public void run() {
        if (activity.updateDialog == null) {
            return;
        }

        activity.contentLayout.setVisibility(View.VISIBLE);

        // The network notice row is shown only when Wi-Fi is unavailable and is hidden otherwise.
        if (!NetworkUtils.isWifiNetworkAvailable(activity.getActivity())) {
            activity.updateDialog.setNetworkTyptViewVisibility(View.VISIBLE);
            activity.updateDialog.setNetworkTypeText(ResUtils.getString(activity.getActivity(), "bd_wallet_non_wifi_info"));
        } else {
            activity.updateDialog.setNetworkTyptViewVisibility(View.GONE);
        }
        activity.updateDialog.setPositiveBtn(ResUtils.getString(activity.getActivity(), "bd_wallet_update_again_btn"), retryListener);
        // With the home button, the negative button returns home and the progress area stays
        // visible; without it, the negative button offers a later update and the progress area is
        // hidden.
        if (showHomeButton) {
            activity.updateDialog.setNegativeBtn(
                    ResUtils.string(activity.getActivity(), "bd_wallet_update_ret_home_index_btn"), negativeListener);
            activity.progressLayout.setVisibility(View.VISIBLE);
        } else {
            activity.updateDialog.setNegativeBtn(ResUtils.string(activity, "bd_wallet_next_update_tips"), negativeListener);
            activity.progressLayout.setVisibility(View.GONE);
        }
        activity.updateDialog.setLeftTitleText(ResUtils.getString(activity.getActivity(), "bd_wallet_fail_tips"));
        activity.updateDialog.show();
    }
}
