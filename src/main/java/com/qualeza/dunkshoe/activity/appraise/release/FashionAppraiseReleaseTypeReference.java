/*
 * Fastjson type token for BaseRsp<AppraiseReleaseRsp>, the same target type as
 * AppraiseReleaseTypeReference, holding a FashionAppraiseReleaseActivity instead.
 */
package com.qualeza.dunkshoe.activity.appraise.release;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.release.AppraiseReleaseRsp;

/**
 * 匿名类
 */
class FashionAppraiseReleaseTypeReference extends TypeReference<BaseRsp<AppraiseReleaseRsp>> {
    final FashionAppraiseReleaseActivity  activity;

    FashionAppraiseReleaseTypeReference(FashionAppraiseReleaseActivity activity) {
        this.activity = activity;
    }
}
