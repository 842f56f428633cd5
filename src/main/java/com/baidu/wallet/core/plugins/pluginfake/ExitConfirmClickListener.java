/*
 * Confirm-button handler for the exit dialog: it dismisses DIALOG_EXIT_CLIENT, then calls
 * PayCallBackManager.b().
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.view.View;

import com.baidu.paysdk.PayCallBackManager;
import com.baidu.wallet.core.utils.GlobalUtils;

class ExitConfirmClickListener implements View.OnClickListener {
	final PluginFakeActivity activity;
	ExitConfirmClickListener(PluginFakeActivity aActivity){
		activity = aActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Dismissal comes first, so the dialog is gone before the callback manager runs.
		GlobalUtils.safeDismissDialog((((PluginFakeActivity)activity).mProxyActivity), PluginFakeActivity.DIALOG_EXIT_CLIENT);
		PayCallBackManager.b();
	}
}
