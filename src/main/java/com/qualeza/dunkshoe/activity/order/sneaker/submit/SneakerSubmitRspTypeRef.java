/*
 * Captures BaseRsp<SneakerOrderSubmitRsp> as a full generic type so fastjson can parse the order
 * submit response, and keeps the confirm activity.
 */
package com.qualeza.dunkshoe.activity.order.sneaker.submit;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.second.SneakerOrderSubmitRsp;

class SneakerSubmitRspTypeRef extends TypeReference<BaseRsp<SneakerOrderSubmitRsp>> {
    final SneakerConfirmActivity activity;

    SneakerSubmitRspTypeRef(SneakerConfirmActivity activity) {
        this.activity = activity;
    }
}
