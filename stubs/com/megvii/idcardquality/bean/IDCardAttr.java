package com.megvii.idcardquality.bean;

/** Stand-in for the ID card SDK's card attributes. */
public class IDCardAttr {

    /** Which side of the card is scanned. */
    public enum IDCardSide {
        IDCARD_SIDE_FRONT,
        IDCARD_SIDE_BACK
    }
}
