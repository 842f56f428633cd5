package com.baidu.android.pay;

/** Stand-in for the pay SDK's result callback: receives the outcome code and message of a payment. */
public interface PayCallBack {
    void onPayResult(int stateCode, String payDesc);
}
