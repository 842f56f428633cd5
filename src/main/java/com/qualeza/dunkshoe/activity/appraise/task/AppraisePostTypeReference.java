/*
 * Fastjson type token for BaseRsp<AppraisePostRsp>, keeping the generic data type for parsing; it
 * holds the given AppraiseTaskActivity.
 */
package com.qualeza.dunkshoe.activity.appraise.task;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.task.AppraisePostRsp;

/**
 * 匿名类
 */
class AppraisePostTypeReference extends TypeReference<BaseRsp<AppraisePostRsp>> {
    final AppraiseTaskActivity activity;

    AppraisePostTypeReference(AppraiseTaskActivity activity) {
        this.activity = activity;
    }
}
