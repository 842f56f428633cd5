/*
 * Reports a finished share from the earn-coin screen to the server. Only a completed share sends a
 * request; errors and cancellations are ignored.
 */
package com.qualeza.dunkshoe.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

class EarnCoinShareListener implements PlatformActionListener {
    final EarnCoinActivity activity;

    EarnCoinShareListener(EarnCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        LinkedHashMap params = new LinkedHashMap();
        // Posts an empty parameter map to the share path. The reply callback does nothing and no
        // error callback is passed, so the outcome is never shown to the user.
        UserApiClient.httpHandler(this.activity).postData(ApiPaths.sharePath(), params, new ApiClient.Callback() {
            @Override
            public void invoke(JSONObject response) {
            }
        }, null);
    }

    @Override
    public void onError(Platform platform, int i, Throwable th) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }
}
