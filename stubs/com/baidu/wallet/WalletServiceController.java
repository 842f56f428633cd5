package com.baidu.wallet;

import android.content.Context;

import com.baidu.android.pay.UserInfoQueryListener;
import com.baidu.wallet.api.BaiduWalletPluginManagerProxy;
import com.baidu.wallet.core.utils.LogUtil;

/**
 * Stand-in for the wallet's service controller: the wallet screens and server are not part of this
 * app, so the entries only log, and the balance query answers "no balance".
 */
public final class WalletServiceController {

    private static final String TAG = "WalletServiceController";
    private static WalletServiceController instance;

    private WalletServiceController() {
    }

    public static synchronized WalletServiceController getInstance() {
        if (instance == null) {
            instance = new WalletServiceController();
        }
        return instance;
    }

    public void accessWalletCoupon(Context context) {
        LogUtil.d(TAG, "accessWalletCoupon: not available");
    }

    public void accessWalletService(Context context, long serviceId, String extra) {
        LogUtil.d(TAG, "accessWalletService " + serviceId + ": not available");
    }

    public void checkMyBankInfo(Context context) {
        LogUtil.d(TAG, "checkMyBankInfo: not available");
    }

    public void doBankcardDetection(Context context) {
        LogUtil.d(TAG, "doBankcardDetection: not available");
    }

    public void doWalletPhoneCharge(Context context) {
        LogUtil.d(TAG, "doWalletPhoneCharge: not available");
    }

    public void doWalletSuperTransfer(Context context) {
        LogUtil.d(TAG, "doWalletSuperTransfer: not available");
    }

    public void startWallet(Context context) {
        LogUtil.d(TAG, "startWallet: not available");
    }

    public void getBindCardAmount(Context context, UserInfoQueryListener listener) {
        LogUtil.d(TAG, "getBindCardAmount: no wallet server");
    }

    public void getWaitingRecvCount(Context context, UserInfoQueryListener listener) {
        LogUtil.d(TAG, "getWaitingRecvCount: no wallet server");
    }

    public void hasNewBalance(Context context, BaiduWalletPluginManagerProxy.IHasBalanceCallback callback) {
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
