/*
 * A fastjson TypeReference subclass that captures BaseRsp<AppraiserRsp>, so JSON parsing builds
 * the typed appraiser response with its generic payload.
 */
package com.qualeza.dunkshoe.activity.appraise.appraiser;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.appraiser.AppraiserRsp;

class AppraiserRecordTypeReference extends TypeReference<BaseRsp<AppraiserRsp>> {
    final AppraiserRecordActivity activity;

    AppraiserRecordTypeReference(AppraiserRecordActivity activity) {
        this.activity = activity;
    }
}
