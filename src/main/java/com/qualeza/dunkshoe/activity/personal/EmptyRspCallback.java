/*
 * Accepts a response and does nothing with it, for calls made from PersonalHostFragment whose
 * result needs no handling.
 */
package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class EmptyRspCallback implements ApiClient.ResponseCallback {
    final PersonalHostFragment owner;

    EmptyRspCallback(PersonalHostFragment owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {
    }
}
