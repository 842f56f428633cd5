/*
 * Response callback bound to a BrandEquipmentActivity whose invoke is empty, so the reply is
 * accepted and dropped without any reaction on screen.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class BrandEquipmentEmptyCallback implements ApiClient.ResponseCallback {
    final BrandEquipmentActivity activity;

    BrandEquipmentEmptyCallback(BrandEquipmentActivity brandEquipmentActivity) {
        this.activity = brandEquipmentActivity;
    }

    @Override
    public void invoke(JSONObject response) {
    }
}
