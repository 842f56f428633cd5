/*
 * Response callback that tells the activity's list view a load-more round has finished, ending its
 * load-more state; the response body is not read.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class BrandEquipmentLoadCompleteCallback implements ApiClient.ResponseCallback {
    final BrandEquipmentActivity activity;

    BrandEquipmentLoadCompleteCallback(BrandEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject param) {
        activity.listView.onLoadMoreComplete();
    }
}
