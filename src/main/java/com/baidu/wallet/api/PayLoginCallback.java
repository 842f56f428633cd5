/*
 * Resumes a payment that BaiduWallet.doPay put off because the user was not logged in. On success
 * it passes the new login type and token to BaiduPay along with the saved activity, order and
 * callback.
 */
package com.baidu.wallet.api;

import android.app.Activity;

import com.baidu.android.pay.PayCallBack;
import com.baidu.paysdk.api.BaiduPay;
import com.baidu.wallet.core.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

class PayLoginCallback implements ILoginBackListener {

    final BaiduWallet wallet;
    final Activity activity;
    final String orderInfo;
    final PayCallBack payCallBack;

    PayLoginCallback(BaiduWallet wallet, Activity activity, String orderInfo, PayCallBack payCallBack) {
        this.wallet = wallet;
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.payCallBack = payCallBack;
    }

    /**
     * A failed login ends the payment with result -5 and an empty message; a null callback is
     * skipped.
     */
    @Override
    public void onFail(int errCode, String errMsg) {
        if (payCallBack != null) {
            payCallBack.onPayResult(-5, "");
        }

    }

    @Override
    public void onSuccess(int loginType, String loginToken) {
        // The new login goes to BaiduPay as userType, the type in decimal text such as "1", and as
        // tokenValue. The map passed to the original doPay call is not carried over.
        Map dataMap = new HashMap();
        LogUtil.d("BaiduWallet","loginType="+loginType);
        dataMap.put("userType", loginType + "");
        dataMap.put("tokenValue", loginToken);

        LogUtil.d("xl", "login SUCCES~ goto MyBankCardActivity");
        // 调用钱包快速支付接口
        if (wallet.baiduPay == null) {
            // Shares the wallet's BaiduPay field, creating it here if neither init nor doPay has
            // done so.
            wallet.baiduPay = BaiduPay.getInstance();
        }
        wallet.baiduPay.doPay(activity, orderInfo, payCallBack, dataMap);
    }

}
