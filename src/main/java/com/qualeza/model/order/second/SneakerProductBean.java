/*
 * Product in a sneaker order submit response, with an int product_id and a float price.
 */
package com.qualeza.model.order.second;

public class SneakerProductBean {
  public int product_id;
  public String product_name;
  public String product_image;
  public float price;
  public String quantity;
  public String formatted_info;
}
