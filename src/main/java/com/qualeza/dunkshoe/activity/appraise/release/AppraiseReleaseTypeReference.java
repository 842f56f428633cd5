/*
 * Fastjson type token for BaseRsp<AppraiseReleaseRsp>, so a release response parses with its data
 * typed; it holds the given AppraiseReleaseActivity.
 */
package com.qualeza.dunkshoe.activity.appraise.release;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.release.AppraiseReleaseRsp;

/**
 * 匿名类
 */
class AppraiseReleaseTypeReference extends TypeReference<BaseRsp<AppraiseReleaseRsp>> {
    final AppraiseReleaseActivity activity;

    AppraiseReleaseTypeReference(AppraiseReleaseActivity activity) {
        this.activity = activity;
    }
}
