/*
 * Left-zone action that initHomeActionBar installs. Like the back action, it hides the keyboard
 * and finishes the proxy activity. Before that, when BeanConstants.mHasHomePage is false, it sets
 * the PayDataCache home flag to true.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.view.View;

import com.baidu.paysdk.storage.PayDataCache;
import com.baidu.wallet.core.beans.BeanConstants;
import com.baidu.wallet.core.utils.GlobalUtils;

class HomeClickListener implements View.OnClickListener {
    final PluginFakeActivity activity;

    HomeClickListener(PluginFakeActivity pluginFakeActivity) {
        this.activity = pluginFakeActivity;
    }

    @Override
    public void onClick(View v) {
        if (!BeanConstants.mHasHomePage) {
            PayDataCache.getInstance().setmPpHome(true);
        }
        GlobalUtils.hideKeyboard(this.activity.mProxyActivity.getActivity());
        this.activity.mProxyActivity.finish();
    }
}
