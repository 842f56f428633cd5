/*
 * Acts as the default proxy, chosen by resolveProxyClass for any theme value other than 1, and
 * sets its style before the base onCreate so the theme is in place when the window is set up.
 */
package com.baidu.wallet.core.plugins.pluginproxy;

import android.os.Bundle;

import com.baidu.wallet.core.utils.ResUtils;

/**
 * 默认的fakeactivity朴代理。
 */
public class WalletProxyActivity extends BaseWalletProxyActivity {

    public void onCreate(Bundle savedInstanceState) {
        this.setTheme(ResUtils.style(this.getActivity(),
                "EbpayThemeActivit"));
        super.onCreate(savedInstanceState);

    }

}
