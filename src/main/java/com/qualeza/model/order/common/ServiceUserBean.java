/*
 * Id, nickname and avatar link of the service user shown on order details.
 */
package com.qualeza.model.order.common;

public class ServiceUserBean {
  public int id;
  public String nick_name;
  public String avator_url;
}
