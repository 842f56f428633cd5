/*
 * Item detail with size, SKU fields, used_info, a package flag and image links. price is a String,
 * so callers must parse it before any arithmetic.
 */
package com.qualeza.model.order.second;

import java.util.List;

public class SecondDetailRsp {
  public int id;
  public String size;
  public String sku_id;
  public String sku_name;
  public String used_info;
  public boolean has_package;
  public String cover_image_url;
  public String sku_image_url;
  public String sku_code;
  public String price;
  public List<String> image_urls;
}
