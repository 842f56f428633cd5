/*
 * Fastjson type token for BaseRsp<AppraiseTypeChooseRsp>, keeping the generic data type for
 * parsing; it holds the given AppraiseTypeChooseActivity.
 */
package com.qualeza.dunkshoe.activity.appraise.release;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.choose.AppraiseTypeChooseRsp;

/**
 * 匿名类
 */
class AppraiseTypeChooseTypeReference extends TypeReference<BaseRsp<AppraiseTypeChooseRsp>> {
    final AppraiseTypeChooseActivity activity;

    AppraiseTypeChooseTypeReference(AppraiseTypeChooseActivity activity) {
        this.activity = activity;
    }
}
