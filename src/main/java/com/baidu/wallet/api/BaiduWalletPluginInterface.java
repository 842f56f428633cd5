/*
 * Lists the calls a wallet plugin must answer directly for the proxy: SDK init, bound-card count,
 * balance check, count of payments waiting to be received, and the service list as a long.
 */
package com.baidu.wallet.api;

import android.content.Context;

import com.baidu.android.pay.InitCallBack;
import com.baidu.android.pay.UserInfoQueryListener;

import java.util.Map;

public interface BaiduWalletPluginInterface {
    void init(Context context, Map initCallBackParam, InitCallBack initCallBack);

    void getBindCardAmount(Context context, UserInfoQueryListener listener);

    void hasNewBalance(Context context, BaiduWalletPluginManagerProxy.IHasBalanceCallback callback);

    void getWaitingRecvCount(Context context, UserInfoQueryListener listener);

    long getWalletServiceList(Context context);
}
