package com.baidu.paysdk.datamodel;

import com.baidu.paysdk.storage.PayDataCache;
import com.baidu.wallet.base.datamodel.CardData;
import com.baidu.wallet.core.beans.BeanRequestBase;

/**
 * Stand-in for the pay SDK's bind-card request: what the bind screens collect, cached under
 * "key_bind_card_request". mBindFrom: 0 pay with a new card, 1 bind only, 2 complete a card for a
 * payment, 3 find password, 5 repair card info, 6 complete a card.
 */
public class BindFastRequest extends BeanRequestBase {

    private int mBindFrom;
    /** True when the flow also sets the mobile pay password. */
    public boolean needSetPwd;
    /** The bound card being completed or checked, if any. */
    public CardData.BondCard mBondCard;
    public String mBankNo = "";

    private GetCardInfoResponse mBankInfo;
    private String mBankCard = "";
    private String mCvv = "";
    private String mValidDate = "";
    private String mName = "";
    private String mIdCard = "";
    private String mPhone = "";
    private String mChannelNo = "";
    private String mSubBankCode = "";
    private boolean mNeedSms;
    private String mRegEx = "";
    private int mSmsLength;
    private int mSmsType;
    private int mIsMobilePwd;

    public BindFastRequest(int bindFrom) {
        this.mBindFrom = bindFrom;
    }

    @Override
    public String getRequestId() {
        return "key_bind_card_request";
    }

    public int getmBindFrom() {
        return mBindFrom;
    }

    /** Flows 0 and 2 bind a card in the middle of a payment. */
    public boolean isRealPay() {
        return mBindFrom == 0 || mBindFrom == 2;
    }

    /** The request_type the card query is sent with for this flow. */
    public String getCardRequestType() {
        switch (mBindFrom) {
            case 1:
                return "bind_card";
            case 3:
                return "find_password";
            case 5:
                return "repair_card_info";
            default:
                DirectPayContentResponse response = PayDataCache.getInstance().getPayResponse();
                if (response != null && response.pay != null && response.pay.easypay != null) {
                    return response.pay.easypay.getService();
                }
                return "";
        }
    }

    public CardData.BondCard getmBondCard() {
        return mBondCard;
    }

    public GetCardInfoResponse getmBankInfo() {
        return mBankInfo;
    }

    public void setmBankInfo(GetCardInfoResponse bankInfo) {
        this.mBankInfo = bankInfo;
    }

    public void setmBankCard(String bankCard) {
        this.mBankCard = bankCard;
    }

    public void setmCvv(String cvv) {
        this.mCvv = cvv;
    }

    public void setmValidDate(String validDate) {
        this.mValidDate = validDate;
    }

    public void setmName(String name) {
        this.mName = name;
    }

    public void setmIdCard(String idCard) {
        this.mIdCard = idCard;
    }

    public void setmPhone(String phone) {
        this.mPhone = phone;
    }

    public void setChannelNo(String channelNo) {
        this.mChannelNo = channelNo;
    }

    public void setSubBankCode(String subBankCode) {
        this.mSubBankCode = subBankCode;
    }

    public void setmNeedSms(boolean needSms) {
        this.mNeedSms = needSms;
    }

    /** True when the SMS code is sent and checked by the wallet. */
    public boolean isNeedCheckSms() {
        return mNeedSms;
    }

    public void setRegEx(String regEx) {
        this.mRegEx = regEx;
    }

    public void setSms_length(int smsLength) {
        this.mSmsLength = smsLength;
    }

    public void setSms_type(int smsType) {
        this.mSmsType = smsType;
    }

    public void setIs_mobile_pwd(int isMobilePwd) {
        this.mIsMobilePwd = isMobilePwd;
    }
}
