/*
 * ContextWrapper whose package manager, package name and system services come from the application
 * context of the proxy given to setPluginProxy. appContext starts null, so setPluginProxy must run
 * before any of these three methods.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

public class PluginContextWrapper extends ContextWrapper {
    private Context appContext;

    PluginContextWrapper(Context base) {
        super(base);
    }

    @Override
    public PackageManager getPackageManager() {
        return this.appContext.getPackageManager();
    }

    @Override
    public String getPackageName() {
        return this.appContext.getPackageName();
    }

    @Override
    public Object getSystemService(String name) {
        return this.appContext.getSystemService(name);
    }

    public void setPluginProxy(Context proxy) {
        this.appContext = proxy.getApplicationContext();
    }
}
