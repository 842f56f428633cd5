package com.baidu.paysdk.api;

import android.content.Context;

import com.baidu.android.pay.InitCallBack;
import com.baidu.android.pay.PayCallBack;
import com.baidu.paysdk.PayCallBackManager;
import com.baidu.wallet.core.utils.LogUtil;

import java.util.Map;

/**
 * Stand-in for the pay SDK entry: there is no pay service here, so doPay keeps the callback and
 * answers "not paid" at once.
 */
public final class BaiduPay {

    private static BaiduPay instance;

    private PayCallBack mPayBack;

    private BaiduPay() {
    }

    public static synchronized BaiduPay getInstance() {
        if (instance == null) {
            instance = new BaiduPay();
        }
        return instance;
    }

    public void init(Context context, Map initParams, InitCallBack callBack) {
        LogUtil.d("BaiduPay", "init: no pay service");
    }

    public void doPay(Context context, String orderInfo, PayCallBack callBack, Map dataMap) {
        this.mPayBack = callBack;
        if (callBack != null) {
            callBack.onPayResult(PayCallBackManager.RESULT_NOT_PAID, "");
        }
    }

    /** Callback of the last doPay. */
    public PayCallBack getPayBack() {
        return mPayBack;
    }
}
