package com.qualeza.model;

/**
 * A pending tail payment: the order that waits for it and the hours left to pay.
 */
public class PayNoticeBean {
    public int hours;
    public String order_id;
}
