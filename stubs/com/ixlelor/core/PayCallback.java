package com.ixlelor.core;

/**
 * Stand-in for the outside credit-pay SDK's callback.
 */
public interface PayCallback {
    void onOpenSuccess();

    void onPayResult(PayResult result);
}
