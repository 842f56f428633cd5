package com.baidu.paysdk;

import com.baidu.android.pay.PayCallBack;
import com.baidu.paysdk.api.BaiduPay;
import com.baidu.wallet.core.BaseActivity;

/**
 * Stand-in for the pay SDK's result dispatcher: closes the pay screens and tells the payer's
 * callback the outcome. No payment is ever made here, so the outcome is never "paid".
 */
public final class PayCallBackManager {

    /** The payment did not go through. */
    public static final int RESULT_NOT_PAID = 1;
    /** The user left the payment. */
    public static final int RESULT_CANCEL = 2;

    private PayCallBackManager() {
    }

    private static void finishPay(int code, String msg) {
        BaseActivity.exitEbpay();
        PayCallBack callBack = BaiduPay.getInstance().getPayBack();
        if (callBack != null) {
            callBack.onPayResult(code, msg == null ? "" : msg);
        }
    }

    /** Leaving the result screen; the notify text is handed back, but nothing was paid. */
    public static void a(String notify) {
        finishPay(RESULT_NOT_PAID, notify);
    }

    /** The pay flow cannot go on (no request, no card, user quit). */
    public static void b() {
        finishPay(RESULT_CANCEL, "");
    }

    /** Cancel on the failed-payment screen. */
    public static void d() {
        finishPay(RESULT_NOT_PAID, "");
    }

    /** The user confirmed abandoning the payment. */
    public static void callBackClientCancel() {
        finishPay(RESULT_CANCEL, "");
    }
}
