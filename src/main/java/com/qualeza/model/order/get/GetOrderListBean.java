package com.qualeza.model.order.get;

import java.util.List;

/**
 * One row of the order list. order_amount is text while deposit_amount and tail_amount are floats.
 */
public class GetOrderListBean {
    /*--Order ID--*/
    public String number;
    /*--Order ID--*/
    public String id;
    /*--Order total amount and quantity of products--*/
    public String order_info;
    /*--Order status for display--*/
    public int status;
    /*--Order deposit_amount--*/
    public float deposit_amount;
    /*--Order tail_amount--*/
    public float tail_amount;
    public String user_note;
    /*--order_amount--*/
    public String order_amount;
    /*--Order status for display--*/
    public String status_name;
    /*--Order type--*/
    public int kind;
    public int product_quantity;
    public List<GetProductBean> product_items;
}
