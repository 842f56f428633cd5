/*
 * Data for placing a consign order: product, shipping address, selectable coupons, real-name
 * identity and cost figures. total_amount is an int while discount_amount and express_cost are
 * floats, so any arithmetic that mixes them is promoted to float.
 */
package com.qualeza.model.order.consign;

import com.qualeza.model.order.common.IdentityBean;
import com.qualeza.model.order.common.OrderAddressBean;
import com.qualeza.model.order.common.OrderCouponBean;
import com.qualeza.model.order.common.OrderProductBean;

import java.util.List;

public class ConsignOrderRsp {
  /*--商品信息--*/
  public OrderProductBean product;
  /*--收件地址--*/
  public OrderAddressBean address;
  /*--商品总额--*/
  public int total_amount;
  /*--抵用券--*/
  public List<OrderCouponBean> coupons;
  /*--总须知链接--*/
  public String should_know_url;
  /*--优惠券总折扣金额--*/
  public float discount_amount;
  /*--运费--*/
  public float express_cost;
  /*--判断是否支持分期--*/
  public boolean support_ixlelor;

  /*--实名信息--*/
  public IdentityBean id_card;
}
