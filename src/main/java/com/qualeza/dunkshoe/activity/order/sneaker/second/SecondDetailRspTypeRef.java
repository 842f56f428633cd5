/*
 * Captures BaseRsp<SecondDetailRsp> as a full generic type so fastjson parses the detail payload
 * into its model class, and keeps the detail activity.
 */
package com.qualeza.dunkshoe.activity.order.sneaker.second;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.second.SecondDetailRsp;

class SecondDetailRspTypeRef extends TypeReference<BaseRsp<SecondDetailRsp>> {
    final SecondDetailActivity activity;

    SecondDetailRspTypeRef(SecondDetailActivity activity) {
        this.activity = activity;
    }
}
