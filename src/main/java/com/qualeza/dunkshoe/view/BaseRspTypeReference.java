/*
 * Fastjson type token for parsing BaseRsp responses, holding an AppraiseDialogFragment reference.
 */
package com.qualeza.dunkshoe.view;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;

class BaseRspTypeReference extends TypeReference<BaseRsp> {

    final AppraiseDialogFragment wrapped;

    BaseRspTypeReference(AppraiseDialogFragment wrapped) {
        this.wrapped = wrapped;
    }
}
