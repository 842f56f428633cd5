/*
 * Response callback whose invoke ignores the response; it holds the owning PersonalFragment but
 * does nothing when the request completes.
 */
package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.fragment.PersonalFragment;

import org.json.JSONObject;

class EmptyJsonCallback implements ApiClient.ResponseCallback {
    final PersonalFragment owner;

    EmptyJsonCallback(PersonalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {
    }
}
