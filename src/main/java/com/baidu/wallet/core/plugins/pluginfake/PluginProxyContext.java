/*
 * Wraps a base context, but answers the package manager, package name and system service lookups
 * from the application context of a host set later, so these lookups reflect the host.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

public class PluginProxyContext extends ContextWrapper {

	private Context appContext;

	PluginProxyContext(Context base) {
		super(base);
	}

	@Override
	public PackageManager getPackageManager() {
		return appContext.getPackageManager();
	}



	@Override
	public String getPackageName() {
		return appContext.getPackageName();
	}

	@Override
	public Object getSystemService(String aName) {

		return appContext.getSystemService(aName);
	}

	/**
	 * Call this before any of the three overrides, because until then appContext is null and they
	 * throw NullPointerException.
	 */
	public void setPluginProxy(Context host) {

		appContext = host.getApplicationContext();
	}

}
