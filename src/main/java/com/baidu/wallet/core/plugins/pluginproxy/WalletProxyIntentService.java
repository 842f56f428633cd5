/*
 * Runs plugin service objects inside an IntentService. Each work intent names its target through
 * component and package extras. onHandleIntent resolves the object, reflecting directly for load
 * flag 2 and otherwise asking PluginManager. It then sets this service as the proxy and hands over
 * the intent. Fields are overwritten per intent, so onBind forwards to whichever object the last
 * handled intent resolved.
 */
package com.baidu.wallet.core.plugins.pluginproxy;

import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.wallet.core.plugins.pluginfake.PluginFakeIntentService;
import com.baidu.wallet.core.plugins.pluginmanager.PluginManager;

public class WalletProxyIntentService extends IntentService {
    private static final String LOG_TAG = "WalletProxyIntentService";

    /**
     * Null until an intent has been handled, so binding before that falls back to IntentService's
     * own onBind.
     */
    private PluginFakeIntentService pluginService;
    private String componentName;
    private String packageName;
    private int loadFlag = 0;

    public WalletProxyIntentService() {
	super("WalletProxyIntentService");
    }

    public WalletProxyIntentService(String name) {
	super(name);
    }

    /**
     * Path for loadFlag 2: the class is loaded from this service's own loader. Types that fail to
     * load or do not match leave pluginService null.
     */
    private void instantiatePluginService() {
	// Cleared first so a failed lookup does not leave the previous intent's object in place.
	pluginService = null;
	try {
	    Class<?> localClass = Class.forName(this.packageName + '.'
		    + this.componentName, false,
		    WalletProxyIntentService.class.getClassLoader());
	    if (localClass != null
		    && PluginFakeIntentService.class.isAssignableFrom(localClass)) {
		Object instance = localClass.newInstance();
		if (instance instanceof PluginFakeIntentService) {
		    pluginService = (PluginFakeIntentService) instance;
		}
	    }
	} catch (ClassNotFoundException e) {
	    e.printStackTrace();
	} catch (InstantiationException e) {
	    e.printStackTrace();
	} catch (IllegalAccessException e) {
	    e.printStackTrace();
	}
    }

    /**
     * May leave pluginService null when PluginManager has no such component; onHandleIntent then
     * skips delegation.
     */
    private void bindPluginService() {
	pluginService = (PluginFakeIntentService) PluginManager.getInstance(
		getApplicationContext()).getComponentContext(this.packageName,
		this.componentName);
    }

    public Service getService() {
	return this;
    }

    @Override
    public IBinder onBind(Intent intent) {
	if (pluginService != null) {
	    return pluginService.onBind(intent);
	} else {
	    return super.onBind(intent);
	}
    }

    @Override
    protected void onHandleIntent(Intent intent) {
	if (intent == null) {
	    return;
	}

	this.componentName = intent
		.getStringExtra("com.baidu.paysdk.core.plugins.COMPONENT_NAME");
	this.packageName = intent
		.getStringExtra("com.baidu.paysdk.core.plugins.PACKAGE_NAME");
	this.loadFlag = intent.getIntExtra(
		"com.baidu.paysdk.core.plugins.PLUGIN_LOAD_FLAG",
		0);

	if (loadFlag != 2) {
	    bindPluginService();
	} else {
	    instantiatePluginService();
	}

	// The proxy is set before onHandleIntent so the plugin can reach the real service while
	// handling the intent.
	if (pluginService != null) {
	    pluginService.setServiceProxy(this);
	    pluginService.onHandleIntent(intent);
	}
    }
}
