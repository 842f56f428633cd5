/*
 * API callback on the brand equipment screen; each call dismisses the activity's loading dialog
 * and reads nothing from the response.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class BrandEquipmentDismissListener implements ApiClient.Callback {
    final BrandEquipmentActivity activity;

    BrandEquipmentDismissListener(BrandEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        this.activity.loadingDialog.dismiss();
    }
}
