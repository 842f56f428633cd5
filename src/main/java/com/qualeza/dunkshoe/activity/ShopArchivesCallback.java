/*
 * Response callback for the shop archives screen that ignores the response and changes nothing.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ShopArchivesCallback implements ApiClient.ResponseCallback {
    final ShopArchivesActivity activity;
    ShopArchivesCallback(ShopArchivesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {

    }
}
