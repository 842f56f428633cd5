/*
 * Cancel-button handler for the exit dialog: it only dismisses the DIALOG_EXIT_CLIENT dialog
 * through the proxy activity, so the screen stays open.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.view.View;

import com.baidu.wallet.core.utils.GlobalUtils;

class ExitCancelClickListener implements View.OnClickListener {
	final PluginFakeActivity activity;
	ExitCancelClickListener(PluginFakeActivity aActivity){
		activity = aActivity;
	}
	@Override
	public void onClick(View v) {
		GlobalUtils.safeDismissDialog((((PluginFakeActivity)activity).mProxyActivity), PluginFakeActivity.DIALOG_EXIT_CLIENT);
	}
}
