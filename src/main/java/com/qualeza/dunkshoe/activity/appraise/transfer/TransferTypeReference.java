/*
 * Fastjson type token for BaseRsp<TransferRsp>, so a transfer response parses with typed data; it
 * holds the given TransferActivity.
 */
package com.qualeza.dunkshoe.activity.appraise.transfer;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.transfer.TransferRsp;

/**
 * 转让处理结果 匿名的服务请求返回类
 */
class TransferTypeReference extends TypeReference<BaseRsp<TransferRsp>> {
    final TransferActivity activity;

    TransferTypeReference(TransferActivity activity) {
        this.activity = activity;
    }
}
