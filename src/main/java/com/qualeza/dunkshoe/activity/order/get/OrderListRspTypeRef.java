/*
 * Fastjson type token for parsing GetOrderListRsp; MyOrderListFragment uses it for the first page.
 */
package com.qualeza.dunkshoe.activity.order.get;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.order.get.GetOrderListRsp;

/**
 * 订单列表解析类型
 */
class OrderListRspTypeRef extends TypeReference<GetOrderListRsp> {

    final MyOrderListFragment fragment;

    OrderListRspTypeRef(MyOrderListFragment fragment) {
        this.fragment = fragment;
    }
}
