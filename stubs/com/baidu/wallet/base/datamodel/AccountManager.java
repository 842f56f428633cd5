package com.baidu.wallet.base.datamodel;

import android.content.Context;

/** Stand-in for the wallet's account holder: keeps the host's login type and token in memory. */
public final class AccountManager {

    private static AccountManager instance;

    private int mLoginType = 0;
    private String mToken = "";

    private AccountManager() {
    }

    public static synchronized AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public synchronized void saveBdussOrToken(int loginType, String token) {
        this.mLoginType = loginType;
        this.mToken = token == null ? "" : token;
    }

    public synchronized void logout() {
        this.mLoginType = 0;
        this.mToken = "";
    }
}
