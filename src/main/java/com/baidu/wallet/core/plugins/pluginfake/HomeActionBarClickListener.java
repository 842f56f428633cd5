/*
 * Click handler for the action bar's home control: like the back handler, it hides the keyboard
 * and finishes the proxy, but it may first set a pay data cache flag.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.view.View;

import com.baidu.paysdk.storage.PayDataCache;
import com.baidu.wallet.core.beans.BeanConstants;
import com.baidu.wallet.core.utils.GlobalUtils;

class HomeActionBarClickListener implements View.OnClickListener {
	final PluginFakeActivity activity;
	HomeActionBarClickListener(PluginFakeActivity aActivity){
		activity = aActivity;
	}
	@Override
	public void onClick(View v) {
		// When BeanConstants.mHasHomePage is already true, the cache flag is left unchanged.
		if (!BeanConstants.mHasHomePage) {// 判断主控页面没有加载的时候才会进行初始化
			PayDataCache.getInstance().setmPpHome(true);// 设置点击了返回键
		}
		GlobalUtils.hideKeyboard(((PluginFakeActivity)activity).mProxyActivity.getActivity());
		((PluginFakeActivity)activity).mProxyActivity.finish();
		
	}

}
