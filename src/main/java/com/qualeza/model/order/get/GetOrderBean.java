package com.qualeza.model.order.get;

import com.qualeza.model.ShareBean;
import com.qualeza.model.order.common.ServiceUserBean;

import java.util.List;

/**
 * Order detail model. Amounts are floats except ixlelor_total_cost, which is a String and needs
 * parsing before any arithmetic.
 */
public class GetOrderBean {
  /*--Order number for display--*/
  public String number;
  public String id;
  public ServiceUserBean service_user;
  /*--Order status for button display--*/
  public int status;
  /*--Order status for display--*/
  public String status_name;
  public ShareBean share_data;
  /*--Order type--*/
  public int kind;
  /*--Order total price--*/
  public float total_cost;
  public float discount_amount;
  public float deposit_amount;
  public float tail_amount;
  /*--用户备注--*/
  public String user_note;
  public String user_name;
  public String user_address;
  public String user_phone;
  public String id_card_number;
  public boolean pay_tail_enable;
  public float coupon_amount;
  /**
   * Shipped items are grouped per shipment, while unshipped_items is a flat product list.
   */
  public List<ShippedProductBean> shipped_items;
  public float express_cost;
  /*--待发货订单--*/
  public List<GetProductBean> unshipped_items;
  public String created_at;
  /*--From the order created to pay, the countdown time in seconds--*/
  public long timer_seconds;
  /*--订单简单描述--*/
  public String status_brief;
  /*--分期还款任务--*/
  public String ixlelor_total_cost;
  /*--判断是否支持分期--*/
  public boolean support_ixlelor;
}
