/*
 * Data for submitting a sneaker order: product, address, coupons, ServiceBean services, deal rule
 * and links. Costs use three types: products_cost and total_amount are ints, express_cost and
 * compensate_amount are floats, and deposit_price is a String.
 */
package com.qualeza.model.order.second;

import com.qualeza.model.order.common.OrderAddressBean;
import com.qualeza.model.order.common.OrderCouponBean;

import java.util.List;

public class SneakerOrderSubmitRsp{
  public int request_id;
  public List<OrderCouponBean> coupons;
  public String deposit_price;
  public boolean support_ixlelor;
  public float express_cost;
  public List<ServiceBean> services;
  public SneakerProductBean product;
  public int products_cost;
  public int total_amount;
  /*--交易规则--*/
  public String deal_rule;
  public OrderAddressBean address;
  /*--补偿费用--*/
  public float compensate_amount;
  /*--增值服务说明--*/
  public String clean_service_url;
  /*--s-index超链--*/
  public String sindex_url;
}
