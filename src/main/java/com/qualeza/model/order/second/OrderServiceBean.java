/*
 * Entry of SecondProductBean.service_ships, with an integer service price and a shoe_order_id
 * link.
 */
package com.qualeza.model.order.second;

/*--物流信息模型--*/
public class OrderServiceBean {
    public int id;
    public int shoe_order_id;
    public int service_item_id;
    public int service_price;
    public String service_name;
}
