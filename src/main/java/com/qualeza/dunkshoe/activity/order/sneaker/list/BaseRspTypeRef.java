/*
 * Captures the raw type BaseRsp for fastjson parsing and keeps a reference to the list host that
 * created it.
 */
package com.qualeza.dunkshoe.activity.order.sneaker.list;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;

class BaseRspTypeRef extends TypeReference<BaseRsp> {
    final SneakerOrderListHost owner;

    BaseRspTypeRef(SneakerOrderListHost owner) {
        this.owner = owner;
    }
}
