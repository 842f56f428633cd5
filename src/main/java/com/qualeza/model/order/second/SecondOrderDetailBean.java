package com.qualeza.model.order.second;

import com.qualeza.model.order.common.OrderProductBean;
import com.qualeza.model.order.common.ServiceUserBean;
import com.qualeza.model.order.sneaker.TrackBean;

import java.util.List;

/**
 * Order detail model. Costs are floats but ixlelor_total_cost is a String. flow_datas reuses
 * TrackBean from the sneaker package.
 */
public class SecondOrderDetailBean {
  /*--订单号--*/
  public String id;
  /*--订单号--*/
  public String number;
  /*--订单状态--*/
  public int status;
  /*--订单状态--*/
  public String status_name;
  /*--订单简单描述--*/
  public String status_brief;
  /*--交易规则--*/
  public String deal_rule;
  /*--订单信息--*/
  public String order_info;
  /*--创建时间--*/
  public String created_time;
  /*--商品价格--*/
  public float product_cost;
  /*--快递费--*/
  public float express_cost;
  /*--总价--*/
  public float total_cost;
  /*--收件人--*/
  public String receiver_name;
  /*--收件人电话--*/
  public String receiver_phone;
  /*--收件人地址--*/
  public String receiver_address;
  public ServiceUserBean service_user;
  /*--快递流水--*/
  public List<TrackBean> flow_datas;
  /*--包装备注--*/
  public String package_remark;
  /**
   * Same ServiceBean model that SneakerOrderSubmitRsp.services uses.
   */
  public List<ServiceBean> clean_services;
  public OrderProductBean product;
  /*--补偿费用--*/
  public float compensate_price;
  /*--定金--*/
  public float deposit_price;
  /*--优惠券抵用金额--*/
  public float coupon_amount;
  /*--判断是否支持分期--*/
  public boolean support_ixlelor;
  /*--分期还款任务--*/
  public String ixlelor_total_cost;
}
