/*
 * A fastjson TypeReference subclass that captures BaseRsp<BulletinBoardRsp>, so parsing produces
 * the typed bulletin board response.
 */
package com.qualeza.dunkshoe.activity.appraise.bulletin;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.bulletin.BulletinBoardRsp;

class BulletinBoardTypeReference extends TypeReference<BaseRsp<BulletinBoardRsp>> {
    final BulletinBoardActivity activity;

    BulletinBoardTypeReference(BulletinBoardActivity activity) {
        this.activity = activity;
    }
}
