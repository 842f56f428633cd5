/*
 * Product summary shared by several order models, with an int id beside a separate String
 * product_id, and quantity stored as a String.
 */
package com.qualeza.model.order.common;

public class OrderProductBean {
  /*--商品ID--*/
  public int id;
  /*--商品ID--*/
  public String product_id;
  /*--商品名字--*/
  public String product_name;
  /*--商品图片--*/
  public String product_image;
  /*--商品显示价格--*/
  public float price;
  /*--商品尺码--*/
  public String size;
  /*--商品数量--*/
  public String quantity;
  public String name;
  public String image_url;
}
