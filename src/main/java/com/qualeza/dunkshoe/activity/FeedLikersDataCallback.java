/*
 * Replaces the likers array with the response's "data" array, binds the adapter to the list, then
 * notifies it.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class FeedLikersDataCallback implements ApiClient.ResponseCallback {
    final FeedLikersActivity activity;

    FeedLikersDataCallback(FeedLikersActivity feedLikersActivity) {
        this.activity = feedLikersActivity;
    }

    @Override
    public void invoke(JSONObject object) {
        activity.likers = CommonUtils.AV(object, "data");
        // The adapter is attached here once data has arrived, and every later call sets it again.
        activity.listView.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
    }
}
