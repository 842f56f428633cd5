/*
 * Fastjson type token that parses an order address into OrderAddressBean; it only holds the
 * confirm activity passed in.
 */
package com.qualeza.dunkshoe.activity.order.get;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.order.common.OrderAddressBean;

/**
 * 订单地址解析类型
 */
class OrderAddressTypeRef extends TypeReference<OrderAddressBean> {

    final GetConfirmActivity activity;

    OrderAddressTypeRef(GetConfirmActivity activity) {
        this.activity = activity;
    }
}
