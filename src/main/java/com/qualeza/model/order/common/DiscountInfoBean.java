/*
 * Plain data holder pairing product and express discount amounts with their tip strings.
 */
package com.qualeza.model.order.common;

public class DiscountInfoBean {
    public float product_discount_amount;
    public String product_discount_tips;
    public float express_discount_amount;
    public String express_discount_tips;
}
