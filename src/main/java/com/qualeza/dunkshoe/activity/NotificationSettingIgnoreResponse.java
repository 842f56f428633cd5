/*
 * API callback for the notification settings screen that accepts the response without reading it,
 * so the screen stays as it was.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class NotificationSettingIgnoreResponse implements ApiClient.Callback {
    final NotificationSettingActivity activity;

    NotificationSettingIgnoreResponse(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
    }
}
