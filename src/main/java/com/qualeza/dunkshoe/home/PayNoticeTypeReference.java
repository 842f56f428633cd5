/*
 * Subclassing fastjson's TypeReference keeps the generic type BaseRsp<PayNoticeBean> available at
 * runtime for parsing the pay-notice response.
 */
package com.qualeza.dunkshoe.home;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.PayNoticeBean;

class PayNoticeTypeReference extends TypeReference<BaseRsp<PayNoticeBean>> {

    final ShoppingMallFragment owner;

    PayNoticeTypeReference(ShoppingMallFragment shoppingMallFragment) {
        owner = shoppingMallFragment;
    }
}
