/*
 * Order and item data: ids and status, amounts, SKU details, image links and the OrderServiceBean
 * list in service_ships. Money fields mix types. price, sku_launch_price and sku_market_price are
 * ints, while the seller service, seller get, ship, order and deposit amounts are Strings, so any
 * total needs parsing first.
 */
package com.qualeza.model.order.second;

import java.util.List;

public class SecondProductBean {
  /*--订单id--*/
  public int id;
  /*--订单kind--*/
  public int kind;
  /*--买家成交价格--*/
  public int price;
  /*--订单number--*/
  public String number;
  /*--订单状态--*/
  public int status;
  /*--订单状态--*/
  public String status_name;
  public int sale_kind;
  /*--卖家服务费--*/
  public String seller_service_amount;
  /*--卖家实际成交支付宝实付--*/
  public String seller_get_amount;
  public int service_kind;
  /*--快递费--*/
  public String service_ship_amount;
  /*--剩余支付宝转款--*/
  public String order_amount;
  /*--提示信息--*/
  public String tips;
  /*--包装提示--*/
  public String purchase_tips;
  /*--三方快递链接--*/
  public String dunk_express_url;
  public String kind_name;
  public boolean is_dunk_ship;
  public String title;
  /*--图片--*/
  public List<String> image_urls;
  /*--SKU信息--*/
  public String sku_code;
  public String sku_image_url;
  public String sku_name;
  public int shoe_sku_id;
  public String size;
  public String deposit_price;
  public String used_info;
  public boolean has_package;
  /*--物流信息--*/
  public List<OrderServiceBean> service_ships;
  /*--显示出售四宫格--*/
  public boolean show_sindex_hint;
  public int sku_launch_price;
  public int sku_market_price;
  public String sku_launch_date;
  /*--真品种类--*/
  public int sku_kind;
}
