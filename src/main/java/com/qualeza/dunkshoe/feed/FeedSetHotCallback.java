/*
 * Handles the reply to a set-hot request. When the success field reads "true", it marks the feed
 * as top and switches the tapped icon to its hot image. In every case it then shows the server's
 * message in an alert.
 */
package com.qualeza.dunkshoe.feed;

import android.widget.ImageView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FeedSetHotCallback implements ApiClient.ResponseCallback {
    final FeedSetHotConfirmListener owner;

    FeedSetHotCallback(FeedSetHotConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {
        if (CommonUtils.V(response, "success").equals("true")) {
            try {
                // Setting is_top makes the click listener ignore later taps on this feed.
                owner.owner.feed.put("is_top", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ((ImageView)owner.view).setImageResource(R.drawable.ico_feed_hoted);
        }
        CommonUtils.customAlert(
                owner.owner.adapter.context,
                CommonUtils.V(response, "message"),
                "确定"
        );
    }
}
