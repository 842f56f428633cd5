/*
 * One shipped parcel: its express name, number and info link, plus the GetProductBean items it
 * holds.
 */
package com.qualeza.model.order.get;

import java.util.List;

public class ShippedProductBean {
  /*--快递信息查看--*/
  public String express_info_url;
  /*--物流信息--*/
  public String express_name;
  /*--物流编号--*/
  public String express_number;
  public List<GetProductBean> express_items;
}
