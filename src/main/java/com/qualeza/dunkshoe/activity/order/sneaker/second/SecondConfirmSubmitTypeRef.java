/*
 * Captures BaseRsp<SneakerOrderSubmitRsp> as a full generic type so fastjson can parse the
 * confirm-page submit response, and holds the activity that created it.
 */
package com.qualeza.dunkshoe.activity.order.sneaker.second;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.second.SneakerOrderSubmitRsp;

class SecondConfirmSubmitTypeRef extends TypeReference<BaseRsp<SneakerOrderSubmitRsp>> {
    final SecondConfirmActivirty activity;

    SecondConfirmSubmitTypeRef(SecondConfirmActivirty activity) {
        this.activity = activity;
    }
}
