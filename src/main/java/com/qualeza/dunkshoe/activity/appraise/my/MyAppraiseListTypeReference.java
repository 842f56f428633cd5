/*
 * Fastjson type token for BaseRsp<List<MyAppraiseBean>>, so a response whose data is a list parses
 * with its element type; it holds the given activity.
 */
package com.qualeza.dunkshoe.activity.appraise.my;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.my.MyAppraiseBean;

import java.util.List;

/**
 * 匿名类
 */
class MyAppraiseListTypeReference extends TypeReference<BaseRsp<List<MyAppraiseBean>>> {
    final MyAppraiseActivity  activity;

    MyAppraiseListTypeReference(MyAppraiseActivity activity) {
        this.activity = activity;
    }
}
