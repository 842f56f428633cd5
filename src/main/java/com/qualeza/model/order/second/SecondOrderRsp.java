/*
 * Order summary holding a SecondProductBean plus tips and role. The cost, fql and ixlelor amounts
 * and remaining time are all ints.
 */
package com.qualeza.model.order.second;

public class SecondOrderRsp {
  public SecondProductBean order;
  public String tips;
  public String role;
  public int total_cost;
  public int price;
  /*--分期分期剩余资金--*/
  public int fql_remain_amount;
  /*--分期总金额--*/
  public int ixlelor_total_cost;
  /*--判断是否支持分期--*/
  public boolean support_ixlelor;
  public int remain_time;
}
