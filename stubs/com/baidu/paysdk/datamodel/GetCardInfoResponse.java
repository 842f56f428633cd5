package com.baidu.paysdk.datamodel;

import java.io.Serializable;

/** Stand-in for the pay SDK's card query answer: the bank card, its channel and the number check. */
public class GetCardInfoResponse implements Serializable {
    public CardInfo card_info;
    public ChannelInfo channel_info;
    public AlgorithmCheckInfo algorithm_check_info;

    /** card_type 1 is a credit card, 2 a debit card. */
    public static class CardInfo implements Serializable {
        public int card_type;
        public String bank_name = "";
        public String bank_no = "";
        public String activity_id = "";
        public String easypay_amount = "";
        public String amount_before_channel = "";
        public String desc = "";
    }

    public static class ChannelInfo implements Serializable {
        public CardItemRequired card_item_required;
    }

    /** Per field, whether the bank needs it filled. */
    public static class CardItemRequired implements Serializable {
        public String true_name = "";
        public String certificate_code = "";
        public String valid_date = "";
        public String valid_code = "";
    }

    /** Result of the card number check; code 100027 asks the user to confirm the number. */
    public static class AlgorithmCheckInfo implements Serializable {
        public int code;
        public String msg = "";
    }
}
