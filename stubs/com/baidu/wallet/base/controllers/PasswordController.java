package com.baidu.wallet.base.controllers;

import android.content.Context;

import com.baidu.wallet.core.beans.BeanConstants;

/**
 * Stand-in for the wallet's pay password controller: the password is set on the wallet server,
 * which is not reachable here, so setPwd fails with the no-network code.
 */
public final class PasswordController {

    private static PasswordController instance;

    private PasswordController() {
    }

    public static synchronized PasswordController getPassWordInstance() {
        if (instance == null) {
            instance = new PasswordController();
        }
        return instance;
    }

    public void setPwd(Context context, boolean fromPcCheck, IPwdListener listener) {
        if (listener != null) {
            listener.onFail(BeanConstants.ERROR_NO_NETWORK, "");
        }
    }

    /** Result of a password step. */
    public interface IPwdListener {
        void onFail(int errorCode, String errorMsg);

        void onSucceed(String msg);
    }
}
