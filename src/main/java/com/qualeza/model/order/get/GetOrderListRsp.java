/*
 * Order list response: a success flag plus the GetOrderListBean entries.
 */
package com.qualeza.model.order.get;

import java.util.List;

public class GetOrderListRsp {
  public boolean success;
  public List<GetOrderListBean> orders;
}
