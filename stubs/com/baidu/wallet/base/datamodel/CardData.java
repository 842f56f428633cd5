package com.baidu.wallet.base.datamodel;

import java.io.Serializable;

/** Stand-in for the wallet's card data: the bank cards bound to the account. */
public class CardData implements Serializable {

    /** One bound card. card_type 1 is a credit card, 2 a debit card. */
    public static class BondCard implements Serializable {
        public String account_no = "";
        public String bank_name = "";
        public int card_type;
        public String true_name = "";
        public String certificate_code = "";
        public String valid_date = "";
        public String verify_code = "";

        /** Last four digits of the card number, or the whole number when it is shorter. */
        public String getLast4Num() {
            if (account_no == null) {
                return "";
            }
            return account_no.length() > 4 ? account_no.substring(account_no.length() - 4) : account_no;
        }
    }
}
