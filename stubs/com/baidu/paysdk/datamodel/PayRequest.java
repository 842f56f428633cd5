package com.baidu.paysdk.datamodel;

import com.baidu.wallet.core.beans.BeanRequestBase;

/** Stand-in for the pay SDK's pay request: the order being paid, cached under "key_pay_request". */
public class PayRequest extends BeanRequestBase {

    public static final String PAY_FROM_HUAFEI = "pay_from_huafei";
    public static final String PAY_FROM_ZHUANZHANG = "pay_from_zhuanzhang";
    public static final String PAY_FROM_ZHUANZHANG_CASHIER = "pay_from_zhuanzhang_cashier";
    public static final String PAY_FROM_BALANCE_CHARGE = "pay_from_balance_charge";

    /** Order string given to doPay. */
    public String mParams = "";
    /** Which flow started the payment, one of the PAY_FROM_ values or "". */
    public String mPayFrom = "";
    public String mGoodName;
    public String mSpNO = "";
    public String mAmountBeforeChannel = "";
    private String mChannelDiscountIds = "";
    private String mChannelDiscountAmount = "";

    @Override
    public String getRequestId() {
        return "key_pay_request";
    }

    public void setmChannelDiscountIds(String ids) {
        this.mChannelDiscountIds = ids;
    }

    public void setmChannelDiscountAmount(String amount) {
        this.mChannelDiscountAmount = amount;
    }

    public boolean isZhuanZhang() {
        return PAY_FROM_ZHUANZHANG.equals(mPayFrom);
    }

    public boolean isZhuanZhangCashier() {
        return PAY_FROM_ZHUANZHANG_CASHIER.equals(mPayFrom);
    }

    public boolean isBalanceCharge() {
        return PAY_FROM_BALANCE_CHARGE.equals(mPayFrom);
    }

    /** Transfers and balance charges take debit cards only. */
    public boolean isOnlyUseDebitCard() {
        return isZhuanZhang() || isBalanceCharge();
    }
}
