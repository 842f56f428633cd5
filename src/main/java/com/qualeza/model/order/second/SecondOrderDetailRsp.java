/*
 * Wraps one SecondOrderDetailBean with the remaining fql amount and pay tips, both as Strings.
 */
package com.qualeza.model.order.second;

public class SecondOrderDetailRsp {
  public SecondOrderDetailBean order;
  /*--分期总付款额--*/
  public String fql_remain_amount;
  public String pay_tips;
}
