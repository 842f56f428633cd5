package com.baidu.wallet.base.controllers;

import android.app.Activity;
import android.content.Intent;

import com.baidu.paysdk.PayCallBackManager;
import com.baidu.wallet.core.utils.LogUtil;

/**
 * Stand-in for the wallet's pay flow controller: there is no wallet account or pay service here,
 * so every next step of a payment ends the flow as not paid.
 */
public final class PayController {

    private static final String TAG = "PayController";
    private static PayController instance;

    private PayController() {
    }

    public static synchronized PayController getInstance() {
        if (instance == null) {
            instance = new PayController();
        }
        return instance;
    }

    private void endUnpaid(String step) {
        LogUtil.d(TAG, step + ": no pay service");
        PayCallBackManager.b();
    }

    /** Pay with one of the complete bound cards. */
    public void selectCompletCards(Activity activity, Intent intent) {
        endUnpaid("selectCompletCards");
    }

    /** Pay with the bound cards. */
    public void bondCardsPay(Activity activity, Intent intent) {
        endUnpaid("bondCardsPay");
    }

    /** Bind a new card and pay with it. */
    public void bindCardPay(Activity activity, Intent intent, boolean isFirst) {
        endUnpaid("bindCardPay");
    }

    /** Check the pay password before the card step. */
    public void checkPwd(int payType, Activity activity, Intent intent) {
        endUnpaid("checkPwd");
    }

    /** Pay with the pay password. */
    public void pwdPay(Activity activity, Intent intent) {
        endUnpaid("pwdPay");
    }

    /** A bind-only flow was left; nothing was bound. */
    public void bindFail(String msg) {
        LogUtil.d(TAG, "bindFail " + msg);
    }
}
