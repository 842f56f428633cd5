package com.ixlelor.core;

/**
 * Stand-in for the outside credit-pay SDK: opens no credit page and answers every request as
 * unpaid.
 */
public class FqlPaySDK {
    public static final int CODE_UNPAID = -1;

    /**
     * Reports the request as not paid through the callback's onPayResult.
     */
    public static void doFqlPay(PayRequest request, PayCallback callback) {
        if (callback != null) {
            callback.onPayResult(new PayResult(CODE_UNPAID));
        }
    }
}
