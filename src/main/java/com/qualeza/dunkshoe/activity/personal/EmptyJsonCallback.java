/*
 * Accepts a response and does nothing with it, for calls made from PersonalHostPage whose result
 * needs no handling.
 */
package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class EmptyJsonCallback implements ApiClient.ResponseCallback {
    final PersonalHostPage owner;

    EmptyJsonCallback(PersonalHostPage owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {
    }
}
