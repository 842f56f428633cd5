/*
 * Click handler for the action bar's back control: it hides the soft keyboard for the proxy's
 * activity, then finishes the proxy, closing the screen.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.view.View;

import com.baidu.wallet.core.utils.GlobalUtils;

class ActionBarBackClickListener implements View.OnClickListener {
	final PluginFakeActivity activity;
	ActionBarBackClickListener(PluginFakeActivity aActivity){
		activity = aActivity;
	}
	@Override
	public void onClick(View v) {
		GlobalUtils.hideKeyboard(((PluginFakeActivity)activity).mProxyActivity.getActivity());
		((PluginFakeActivity)activity).mProxyActivity.finish();
	}

}
