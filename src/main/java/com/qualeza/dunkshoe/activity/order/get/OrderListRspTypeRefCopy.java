/*
 * Same GetOrderListRsp type token as OrderListRspTypeRef; MyOrderListFragment uses this one when
 * loading more pages.
 */
package com.qualeza.dunkshoe.activity.order.get;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.order.get.GetOrderListRsp;

class OrderListRspTypeRefCopy extends TypeReference<GetOrderListRsp> {

    final MyOrderListFragment fragment;

    OrderListRspTypeRefCopy(MyOrderListFragment fragment) {
        this.fragment = fragment;
    }
}
