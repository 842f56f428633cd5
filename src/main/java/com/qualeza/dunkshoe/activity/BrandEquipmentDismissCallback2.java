/*
 * Response callback that only dismisses the activity's loading dialog, whatever the response
 * holds; the argument is never read.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class BrandEquipmentDismissCallback2 implements ApiClient.ResponseCallback {
    final BrandEquipmentActivity activity;

    BrandEquipmentDismissCallback2(BrandEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject popup) {
        activity.loadingDialog.dismiss();
    }
}
