/*
 * Fastjson type token for a BaseRsp wrapping GetOrderDetailRsp; it holds the detail activity that
 * uses it.
 */
package com.qualeza.dunkshoe.activity.order.get;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.get.GetOrderDetailRsp;

/**
 * 订单详情解析类型
 */
class OrderDetailRspTypeRef extends TypeReference<BaseRsp<GetOrderDetailRsp>> {

    final GetDetailActivity activity;

    OrderDetailRspTypeRef(GetDetailActivity activity) {
        this.activity = activity;
    }
}
