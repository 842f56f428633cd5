/*
 * Response callback that only closes the activity's loading dialog; the JSON object it receives is
 * ignored.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class BrandEquipmentDismissCallback implements ApiClient.ResponseCallback {
    final BrandEquipmentActivity activity;
    
    BrandEquipmentDismissCallback(BrandEquipmentActivity brandEquipmentActivity) {
        this.activity = brandEquipmentActivity;
    }

    @Override
    public void invoke(JSONObject object) {
        // Reads activity.loadingDialog when the response arrives, so the dialog must exist by
        // then.
        activity.loadingDialog.dismiss();
    }
}
