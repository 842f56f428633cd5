/*
 * Concrete plugin activity whose getActivity returns its own proxyActivity field, which
 * setActivity sets. The base class's other delegating methods use mProxyActivity instead.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import com.baidu.wallet.core.NoProguard;
import com.baidu.wallet.core.plugins.pluginproxy.BaseWalletProxyActivity;

public class Plugin extends PluginFakeActivity implements NoProguard {

    private BaseWalletProxyActivity proxyActivity;

    public Plugin() {
    }

    @Override
    public BaseWalletProxyActivity getActivity() {
        return this.proxyActivity;
    }

    /**
     * Does not call setActivityProxy, so mProxyActivity and the wrapped application context stay
     * unset unless that is called too.
     */
    public void setActivity(BaseWalletProxyActivity activity) {
        this.proxyActivity = activity;
    }
}
