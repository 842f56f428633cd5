/*
 * API callback for the brand equipment screen that only closes its loading dialog when called,
 * whatever the response holds.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class BrandEquipmentDismissHandler implements ApiClient.Callback {
    final BrandEquipmentActivity activity;

    BrandEquipmentDismissHandler(BrandEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        this.activity.loadingDialog.dismiss();
    }
}
