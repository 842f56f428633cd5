/*
 * Closes a plugin activity's dialog on Back release, resetting that activity's plugin and
 * finishing the activity.
 */
package com.baidu.wallet.core.plugins.pluginmanager;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final WalletPluginActivity activity;

    BackKeyListener(WalletPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            // Back key-down is consumed without acting, so only the release closes; other keys
            // return false and pass through.
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
        dialog.dismiss();
        PluginManager.getInstance(activity.getApplicationContext()).resetPlugin(activity.packageName);
        activity.finishWithoutAnim();
        return true;
    }
}
