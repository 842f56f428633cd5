/*
 * Service counterpart of PluginFakeActivity: a Context whose package, system-service and
 * application-context calls go to the WalletProxyIntentService passed to setServiceProxy. onBind
 * returns null and onHandleIntent is empty by default, for plugin services to override.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.wallet.core.NoProguard;
import com.baidu.wallet.core.plugins.pluginproxy.WalletProxyIntentService;

public class PluginFakeIntentService extends PluginContextWrapper implements NoProguard {

    private WalletProxyIntentService proxyService = null;

    public PluginFakeIntentService() {
        super(null);
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onHandleIntent(Intent intent) {
    }

    public void setServiceProxy(WalletProxyIntentService proxyIntentService) {
        setPluginProxy(proxyIntentService);
        this.proxyService = proxyIntentService;
    }

    @Override
    public Context getApplicationContext() {
        return this.proxyService.getApplicationContext();
    }
}
