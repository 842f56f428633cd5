/*
 * Response callback that takes no action on any response, keeping only a reference to the
 * PersonalFragment that created it.
 */
package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.fragment.PersonalFragment;

import org.json.JSONObject;

class EmptyRspCallback implements ApiClient.ResponseCallback {
    final PersonalFragment owner;

    EmptyRspCallback(PersonalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {
    }
}
