/*
 * Fastjson type token for BaseRsp<PostDetailRsp>: subclassing TypeReference keeps the full generic
 * type for parsing, and it holds the given activity.
 */
package com.qualeza.dunkshoe.activity.appraise.detail;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.detail.PostDetailRsp;

/**
 * 匿名类
 */
class PostDetailTypeReference extends TypeReference<BaseRsp<PostDetailRsp>> {
    final AppraiseDetailActivity  activity;

    PostDetailTypeReference(AppraiseDetailActivity activity) {
        this.activity = activity;
    }
}
