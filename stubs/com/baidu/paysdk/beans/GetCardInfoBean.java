package com.baidu.paysdk.beans;

import android.content.Context;

import com.baidu.wallet.core.beans.BaseBean;

/** Stand-in for the pay SDK's card query bean: holds the query, and like every bean here fails with no network. */
public class GetCardInfoBean extends BaseBean {

    /** When false, the server skips its card number check. */
    public boolean needCheck = true;
    private String mCardNo = "";
    private String mBoundCardNo = "";
    private String mRequestType = "";

    GetCardInfoBean(Context context) {
        super(context);
    }

    @Override
    public int getBeanId() {
        return PayBeanFactory.BEAN_ID_GET_CARD_INFO;
    }

    /** The typed card number and the number of the bound card it belongs to. */
    public void setCardNumbers(String cardNo, String boundCardNo) {
        this.mCardNo = cardNo;
        this.mBoundCardNo = boundCardNo;
    }

    public void setRequestType(String requestType) {
        this.mRequestType = requestType;
    }
}
