/*
 * Stores the profile response and its url on the activity, loads the round avatar from the
 * "avator" key, sets the name, and only then calls onProfileLoaded.
 */
package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class RebateProfileCallback implements ApiClient.ResponseCallback {
    final MyRebateProfileActivity activity;

    RebateProfileCallback(MyRebateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        this.activity.profileInfo = response;
        // QrImageGenerator reads this url, so it has to be set before any QR work starts.
        this.activity.url = CommonUtils.optString(response, "url");
        CommonUtils.loadCircleImage(this.activity.avatarImage, CommonUtils.optString(response, "avator"));
        this.activity.nameText.setText(CommonUtils.optString(response, "name"));
        // Called last, so it sees every field set above.
        this.activity.onProfileLoaded();
    }
}
