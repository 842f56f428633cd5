/*
 * Response callback held by the notification settings screen; invoke neither reads the JSON nor
 * changes the activity.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class NotificationSettingResponseHandler implements ApiClient.Callback {
    final NotificationSettingActivity activity;

    NotificationSettingResponseHandler(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
    }
}
