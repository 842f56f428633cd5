/*
 * Sneaker order list entry: ids, status, product, and order_amount stored as a String.
 */
package com.qualeza.model.order.sneaker;

import com.qualeza.model.order.common.OrderProductBean;

public class SneakerOrderBean {
    public String id;
    public String number;
    public String order_amount;
    public int status;
    public String status_name;
    public OrderProductBean product;
}
