/*
 * Fastjson type token for the raw BaseRsp, with no data type parameter; it holds the given
 * AppraiseUpperLimitActivity.
 */
package com.qualeza.dunkshoe.activity.appraise.upperLimit;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;

class AppraiseUpperLimitBaseTypeReference extends TypeReference<BaseRsp> {
    final AppraiseUpperLimitActivity activity;

    AppraiseUpperLimitBaseTypeReference(AppraiseUpperLimitActivity activity) {
        this.activity = activity;
    }
}
