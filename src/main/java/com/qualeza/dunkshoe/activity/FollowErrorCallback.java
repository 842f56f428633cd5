/*
 * Error callback for the follow request: when the response has an errors key, its value is shown
 * in an alert on the liker screen; otherwise nothing happens.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class FollowErrorCallback implements ApiClient.ResponseCallback {
    final FeedLikerFollowClickListener holder;

    FollowErrorCallback(FeedLikerFollowClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void invoke(JSONObject popup) {
        if (popup.has("errors") == true) {
            CommonUtils.alert(holder.listener.owner, CommonUtils.V(popup, "errors"));
        }
    }
}
