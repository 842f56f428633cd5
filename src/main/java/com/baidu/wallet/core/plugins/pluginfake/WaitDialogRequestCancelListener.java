/*
 * Reacts to a cancelled waiting dialog by logging it and calling the activity's cancleRequest, so
 * the cancel goes to the request rather than to back navigation.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.content.DialogInterface;

import com.baidu.wallet.core.utils.LogUtil;

class WaitDialogRequestCancelListener implements DialogInterface.OnCancelListener {
	final PluginFakeActivity activity;
	WaitDialogRequestCancelListener(PluginFakeActivity aActivity){
		activity = aActivity;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		LogUtil.i("xl", "PluginFake.onDialogCancle@dialog_s2");
		activity.cancleRequest();
		
	}

}
