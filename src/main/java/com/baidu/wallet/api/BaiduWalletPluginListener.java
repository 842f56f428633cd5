/*
 * Lets the host start the plugin's temporary activity with a prepared Intent.
 */
package com.baidu.wallet.api;

import android.content.Context;
import android.content.Intent;

public interface BaiduWalletPluginListener{
    void startTempActivity(Context cxt, Intent it);
}
