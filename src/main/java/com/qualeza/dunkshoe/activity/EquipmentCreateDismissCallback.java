/*
 * Response callback that closes the EquipmentCreateActivity progress HUD when a request returns,
 * without reading the reply or showing any message.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class EquipmentCreateDismissCallback implements ApiClient.ResponseCallback {
    final EquipmentCreateActivity activity;

    EquipmentCreateDismissCallback(EquipmentCreateActivity equipmentCreateActivity) {
        this.activity = equipmentCreateActivity;
    }

    @Override
    public void invoke(JSONObject response) {
        activity.progressHud.dismiss();
    }
}
