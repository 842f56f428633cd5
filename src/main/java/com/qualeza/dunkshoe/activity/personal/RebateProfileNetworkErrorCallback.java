/*
 * On a network failure, shows a long toast saying the network is poor; duration 1 is LENGTH_LONG,
 * and the response is ignored.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class RebateProfileNetworkErrorCallback implements ApiClient.ResponseCallback {
    final MyRebateProfileActivity activity;

    RebateProfileNetworkErrorCallback(MyRebateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        Toast.makeText(this.activity, "网络不给力", 1).show();
    }
}
