/*
 * Subclassing TypeReference keeps the full generic type BaseRsp<SneakerOrderRsp> at runtime, so
 * fastjson can build the nested order model rather than plain maps.
 */
package com.qualeza.dunkshoe.activity.order.sneaker.list;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.sneaker.SneakerOrderRsp;

class SneakerOrderRspTypeRef extends TypeReference<BaseRsp<SneakerOrderRsp>> {
    final SneakerOrderListHost owner;

    SneakerOrderRspTypeRef(SneakerOrderListHost owner) {
        this.owner = owner;
    }
}
