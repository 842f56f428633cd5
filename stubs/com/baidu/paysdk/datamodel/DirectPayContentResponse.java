package com.baidu.paysdk.datamodel;

import android.content.Context;

import com.baidu.paysdk.storage.PayDataCache;
import com.baidu.wallet.base.datamodel.CardData;

import java.io.Serializable;

/** Stand-in for the pay SDK's order answer: order, seller and payer data of the payment in progress. */
public class DirectPayContentResponse implements Serializable {
    public Pay pay;
    public Sp sp;
    public User user;

    /** Makes this the pay response of the running flow. */
    public void storeResponse(Context context) {
        PayDataCache.getInstance().setPayResponse(this);
    }

    public static class Pay implements Serializable {
        public EasyPay easypay;
        /** "0" is the wallet's own cashier desk. */
        public String cashdesk_type = "";
    }

    /** The card payment part of the order, with the cards bound to the payer. */
    public static class EasyPay implements Serializable {
        public String service = "";
        public String buyer_user_id = "";
        public String amount = "";
        public String inside_trans_order = "";
        public CardData.BondCard[] bind_card_arr;

        public String getService() {
            return service;
        }

        public String getBuyerUserId() {
            return buyer_user_id;
        }

        public String getAmount() {
            return amount;
        }
    }

    public static class Sp implements Serializable {
        public String seller_user_id = "";
        public String sp_request_type = "";
    }

    /** The payer; amounts are decimal strings. */
    public static class User implements Serializable {
        public String true_name = "";
        public String certificate_code = "";
        public boolean has_mobile_pwd;
        public String balance_amount = "";
        public String score_amount = "";
    }
}
