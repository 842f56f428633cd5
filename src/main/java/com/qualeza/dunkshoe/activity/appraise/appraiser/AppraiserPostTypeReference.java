/*
 * A fastjson TypeReference subclass that captures BaseRsp<PostLoadMoreRsp>, so parsing yields the
 * nested generic response type.
 */
package com.qualeza.dunkshoe.activity.appraise.appraiser;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.appraiser.PostLoadMoreRsp;

class AppraiserPostTypeReference extends TypeReference<BaseRsp<PostLoadMoreRsp>> {
    final AppraiserRecordActivity activity;

    AppraiserPostTypeReference(AppraiserRecordActivity activity) {
        this.activity = activity;
    }
}
