package com.baidu.paysdk.storage;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.paysdk.datamodel.DirectPayContentResponse;
import com.baidu.paysdk.ui.PayResultActivity;
import com.baidu.wallet.base.datamodel.CardData;

/**
 * Stand-in for the pay SDK's data cache: holds the pay response of the running flow and answers
 * from it. Without a response every question gets the empty-account answer.
 */
public final class PayDataCache {

    private static PayDataCache instance;

    private DirectPayContentResponse mPayResponse;
    private boolean mPpHome = false;

    private PayDataCache() {
    }

    public static synchronized PayDataCache getInstance() {
        if (instance == null) {
            instance = new PayDataCache();
        }
        return instance;
    }

    public DirectPayContentResponse getPayResponse() {
        return mPayResponse;
    }

    public void setPayResponse(DirectPayContentResponse response) {
        this.mPayResponse = response;
    }

    /** Set when the user left through the action bar before the home page was loaded. */
    public void setmPpHome(boolean ppHome) {
        this.mPpHome = ppHome;
    }

    /** Result of the last payment; this stand-in never pays, so there is none. */
    public PayResultActivity.PayResultContent getPayStateContent() {
        return null;
    }

    private DirectPayContentResponse.User user() {
        return mPayResponse == null ? null : mPayResponse.user;
    }

    private DirectPayContentResponse.EasyPay easypay() {
        return (mPayResponse == null || mPayResponse.pay == null) ? null : mPayResponse.pay.easypay;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public String getCashdeskType() {
        return (mPayResponse == null || mPayResponse.pay == null) ? "" : nonNull(mPayResponse.pay.cashdesk_type);
    }

    public String getSpRequestType() {
        return (mPayResponse == null || mPayResponse.sp == null) ? "" : nonNull(mPayResponse.sp.sp_request_type);
    }

    public String getSellerUserId() {
        return (mPayResponse == null || mPayResponse.sp == null) ? "" : nonNull(mPayResponse.sp.seller_user_id);
    }

    public String getInsideTransOrder() {
        return easypay() == null ? "" : nonNull(easypay().inside_trans_order);
    }

    public String getUserName() {
        return user() == null ? "" : nonNull(user().true_name);
    }

    /** The certificate (id card) number of the payer. */
    public String getUserId() {
        return user() == null ? "" : nonNull(user().certificate_code);
    }

    /** The name with its first character masked, e.g. "*ab" for "Xab". */
    public String getFormatUserName() {
        String name = getUserName();
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return "*" + name.substring(1);
    }

    public boolean hasMobilePwd() {
        return user() != null && user().has_mobile_pwd;
    }

    private CardData.BondCard[] cards() {
        return easypay() == null ? null : easypay().bind_card_arr;
    }

    /** A card is complete when it carries name and id, and a credit card also its date and code. */
    private static boolean isCompleted(CardData.BondCard card) {
        if (TextUtils.isEmpty(card.true_name) || TextUtils.isEmpty(card.certificate_code)) {
            return false;
        }
        return card.card_type != 1
                || (!TextUtils.isEmpty(card.valid_date) && !TextUtils.isEmpty(card.verify_code));
    }

    /** Counts the bound cards; debitOnly keeps type 2 only, completedOnly the complete ones. */
    private int countCards(boolean debitOnly, boolean completedOnly) {
        CardData.BondCard[] cards = cards();
        int n = 0;
        if (cards != null) {
            for (CardData.BondCard card : cards) {
                if (card == null || (debitOnly && card.card_type != 2)) {
                    continue;
                }
                if (completedOnly && !isCompleted(card)) {
                    continue;
                }
                n++;
            }
        }
        return n;
    }

    public boolean hasBondCards() {
        return countCards(false, false) > 0;
    }

    public boolean hasBondDebits() {
        return countCards(true, false) > 0;
    }

    public boolean hasCompletedCards() {
        return countCards(false, true) > 0;
    }

    public boolean hasCompletedDebits() {
        return countCards(true, true) > 0;
    }

    private static boolean isPositive(String amount) {
        try {
            return !TextUtils.isEmpty(amount) && Double.parseDouble(amount) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** True when the payer has balance or score that could pay part of the order. */
    public boolean isUseBalanceOrScore(Context context) {
        return user() != null && (isPositive(user().balance_amount) || isPositive(user().score_amount));
    }

    /** One-key pay needs a mobile password and a complete bound card. */
    public boolean isUseOneKeyPay(Context context) {
        return hasMobilePwd() && hasCompletedCards();
    }
}
