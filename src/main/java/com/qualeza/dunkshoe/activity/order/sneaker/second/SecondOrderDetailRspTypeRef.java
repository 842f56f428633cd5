/*
 * Captures BaseRsp<SecondOrderDetailRsp> as a full generic type so fastjson parses the order
 * detail data into its model, and keeps the order detail activity.
 */
package com.qualeza.dunkshoe.activity.order.sneaker.second;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.second.SecondOrderDetailRsp;

class SecondOrderDetailRspTypeRef extends TypeReference<BaseRsp<SecondOrderDetailRsp>> {
    final OrderDetailActivity activity;

    SecondOrderDetailRspTypeRef(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
