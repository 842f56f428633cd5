/*
 * Fastjson type token for BaseRsp<MyAppraiseRsp>, keeping the generic data type for parsing; it
 * holds the given activity.
 */
package com.qualeza.dunkshoe.activity.appraise.my;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.my.MyAppraiseRsp;

/**
 * 匿名类
 */
class MyAppraiseRspTypeReference extends TypeReference<BaseRsp<MyAppraiseRsp>> {
    final MyAppraiseActivity  activity;

    MyAppraiseRspTypeReference(MyAppraiseActivity activity) {
        this.activity = activity;
    }
}
