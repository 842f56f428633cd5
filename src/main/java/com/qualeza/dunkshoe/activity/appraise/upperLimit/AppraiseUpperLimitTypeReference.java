/*
 * Fastjson type token for BaseRsp<AppraiseUpperLimitRsp>, letting that response parse with its
 * data typed; it holds the given AppraiseUpperLimitActivity.
 */
package com.qualeza.dunkshoe.activity.appraise.upperLimit;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.upperLimit.AppraiseUpperLimitRsp;

/**
 * 匿名类
 */
class AppraiseUpperLimitTypeReference extends TypeReference<BaseRsp<AppraiseUpperLimitRsp>> {
    final AppraiseUpperLimitActivity activity;

    AppraiseUpperLimitTypeReference(AppraiseUpperLimitActivity activity) {
        this.activity = activity;
    }
}
