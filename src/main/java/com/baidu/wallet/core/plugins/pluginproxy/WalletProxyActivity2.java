/*
 * Acts as the proxy chosen when key_activity_theme is 1, and applies the translucent style before
 * the base onCreate runs, as its counterpart does.
 */
package com.baidu.wallet.core.plugins.pluginproxy;

import android.os.Bundle;

import com.baidu.wallet.core.utils.ResUtils;

/**
 * 独立的fakeactivity朴代理。
 */
public class WalletProxyActivity2 extends BaseWalletProxyActivity {

    public void onCreate(Bundle savedInstanceState) {
        this.setTheme(ResUtils.style(this,
                "EbpayThemeActivitTranslucent"));
        super.onCreate(savedInstanceState);

    }

}
