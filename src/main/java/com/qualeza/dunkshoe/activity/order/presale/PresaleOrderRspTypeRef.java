/*
 * Fastjson type token for a BaseRsp wrapping PresaleOrderRsp; it keeps a reference to the presale
 * confirm activity.
 */
package com.qualeza.dunkshoe.activity.order.presale;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.presale.PresaleOrderRsp;

/**
 * 预售订单类型
 */
class PresaleOrderRspTypeRef extends TypeReference<BaseRsp<PresaleOrderRsp>> {

    final PresaleConfirmActivity activity;

    PresaleOrderRspTypeRef(PresaleConfirmActivity activity) {
        this.activity = activity;
    }
}
