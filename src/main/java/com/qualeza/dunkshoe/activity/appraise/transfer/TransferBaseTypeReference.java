/*
 * Fastjson type token for the raw BaseRsp, with no data type parameter; it holds the given
 * TransferHost.
 */
package com.qualeza.dunkshoe.activity.appraise.transfer;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;

/**
 * 仅处理返回结果
 */
class TransferBaseTypeReference extends TypeReference<BaseRsp> {
    final TransferHost host;

    TransferBaseTypeReference(TransferHost host) {
        this.host = host;
    }
}
