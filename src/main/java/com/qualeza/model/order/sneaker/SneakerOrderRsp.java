/*
 * Holds the SneakerOrderBean entries of a sneaker order list.
 */
package com.qualeza.model.order.sneaker;

import java.util.List;

public class SneakerOrderRsp{
  public List<SneakerOrderBean> orders;
}
