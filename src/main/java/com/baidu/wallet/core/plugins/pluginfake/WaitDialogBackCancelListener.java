/*
 * Cancel listener for the wait dialog: when the dialog is cancelled, for example by the back key,
 * it logs and forwards a back press to the proxy activity.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.content.DialogInterface;

import com.baidu.wallet.core.utils.LogUtil;

class WaitDialogBackCancelListener implements DialogInterface.OnCancelListener {
	final PluginFakeActivity activity;
	WaitDialogBackCancelListener(PluginFakeActivity aActivity){
		activity = aActivity;
	}
	@Override
	public void onCancel(DialogInterface arg0) {
		LogUtil.i("xl", "PluginFake.onDialogCancle@dialog_s1");
		((PluginFakeActivity)activity).mProxyActivity.onBackPressed();
	}

}
