/*
 * Fastjson type token for BaseRsp<MyAppraiseRsp>, the same target type as
 * MyAppraiseRspTypeReference; it holds the given activity.
 */
package com.qualeza.dunkshoe.activity.appraise.my;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.my.MyAppraiseRsp;

/**
 * 匿名类
 */
class MyAppraiseRspAltTypeReference extends TypeReference<BaseRsp<MyAppraiseRsp>> {
    final MyAppraiseActivity  activity;

    MyAppraiseRspAltTypeReference(MyAppraiseActivity activity) {
        this.activity = activity;
    }
}
