/*
 * Fastjson type token for BaseRsp<AppraiseTaskRsp>, keeping the generic data type for parsing; it
 * holds the given AppraiseTaskActivity.
 */
package com.qualeza.dunkshoe.activity.appraise.task;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.task.AppraiseTaskRsp;

/**
 * 匿名类
 */
class AppraiseTaskTypeReference extends TypeReference<BaseRsp<AppraiseTaskRsp>> {
    final AppraiseTaskActivity activity;

    AppraiseTaskTypeReference(AppraiseTaskActivity activity) {
        this.activity = activity;
    }
}
