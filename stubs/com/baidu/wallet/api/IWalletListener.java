package com.baidu.wallet.api;

import android.content.Context;

import java.util.Map;

/** Stand-in for the wallet's host listener: the host app answers login state and opens pages for the wallet. */
public interface IWalletListener {
    boolean isLogin();

    void login(ILoginBackListener listener);

    String getLoginToken();

    int getLoginType();

    void handlerWalletError(int type);

    void startPage(String url);

    void onLoginChanaged(Context context, Map dataMap);
}
