/*
 * Captures the generic type BaseRsp<ConsignOrderRsp> for fastjson parsing of the draft consignment
 * order response, holding the creating activity.
 */
package com.qualeza.dunkshoe.activity.order.consignment;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.consign.ConsignOrderRsp;

class ConsignOrderTypeReference extends TypeReference<BaseRsp<ConsignOrderRsp>> {
    final ConsignConfirmActivity activity;

    ConsignOrderTypeReference(ConsignConfirmActivity activity) {
        this.activity = activity;
    }
}
