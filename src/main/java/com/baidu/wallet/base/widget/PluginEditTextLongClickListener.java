/*
 * Long-pressing a PluginEditText only requests focus from touch; returning true consumes the long
 * click.
 */
package com.baidu.wallet.base.widget;

import android.view.View;

class PluginEditTextLongClickListener implements View.OnLongClickListener {
	final PluginEditText editText;
	PluginEditTextLongClickListener(PluginEditText editText) {
		this.editText = editText;
	}
	@Override
	public boolean onLongClick(View view) {
		editText.requestFocusFromTouch();
		return true;
	}
	
}
