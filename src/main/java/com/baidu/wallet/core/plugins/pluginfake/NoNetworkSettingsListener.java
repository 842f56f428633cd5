/*
 * Click handler for the no-network dialog's settings button: it dismisses DIALOG_NO_NETWORK, then
 * opens the system Settings screen.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.content.Intent;
import android.view.View;

import com.baidu.wallet.core.utils.GlobalUtils;
import com.baidu.wallet.core.utils.LogUtil;

class NoNetworkSettingsListener implements View.OnClickListener {
	final PluginFakeActivity activity;
	NoNetworkSettingsListener(PluginFakeActivity aActivity){
		activity = aActivity;
	}

	@Override
	public void onClick(View v) {
		GlobalUtils.safeDismissDialog((((PluginFakeActivity)activity).mProxyActivity), PluginFakeActivity.DIALOG_NO_NETWORK);
		// startActivityForResult throws ActivityNotFoundException if nothing handles
		// ACTION_SETTINGS; any exception is caught and logged, and the dialog stays dismissed.
		try {
			Intent i = new Intent(android.provider.Settings.ACTION_SETTINGS);
			activity.startActivityForResult(i, 0);
		} catch (Exception e) {
			LogUtil.e(PluginFakeActivity.TAG, "onPrepareDialog. DIALOG_NO_NETWORK. onClick", e);
		}
		
	}
}
