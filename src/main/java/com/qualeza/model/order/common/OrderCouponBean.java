/*
 * Coupon entry offered on order responses, with its amount, display text and an availability
 * status.
 */
package com.qualeza.model.order.common;

public class OrderCouponBean {
  public int id;
  /*--优惠券显示文字--*/
  public String formatted_info;
  /*--优惠券优惠金额--*/
  public float amount;
  /*--订单限制描述--*/
  public String need_amount;
  /*--优惠券不可用状态--*/
  public int status;
  /*--不可用状态描述--*/
  public String status_name;
}
