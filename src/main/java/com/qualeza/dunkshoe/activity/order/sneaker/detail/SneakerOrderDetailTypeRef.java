/*
 * Fastjson type token for a BaseRsp wrapping SecondOrderDetailRsp; it keeps a reference to the
 * sneaker detail activity.
 */
package com.qualeza.dunkshoe.activity.order.sneaker.detail;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.second.SecondOrderDetailRsp;

/**
 * 订单详情解析类型
 */
class SneakerOrderDetailTypeRef extends TypeReference<BaseRsp<SecondOrderDetailRsp>> {

    final SneakerDetailActivity activity;

    SneakerOrderDetailTypeRef(SneakerDetailActivity activity) {
        this.activity = activity;
    }
}
