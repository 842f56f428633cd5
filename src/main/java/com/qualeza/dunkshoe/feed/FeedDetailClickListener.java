/*
 * Opens the feed detail screen for the tapped feed, passing the feed's id and the name of the
 * screen the adapter serves as extras.
 */
package com.qualeza.dunkshoe.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qualeza.dunkshoe.activity.FeedShowActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class FeedDetailClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final JSONObject feed;

    FeedDetailClickListener(FeedAdapter adapter, JSONObject feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        // Skips navigation when the list already sits on the detail screen, so tapping there does
        // not open another copy of it.
        if ("FeedShowActivity".equals(adapter.activityName)) {
            return;
        }
        Intent intent = new Intent((Activity) adapter.context, FeedShowActivity.class);
        intent.putExtra("feedId", CommonUtils.V(feed, "id"));
        intent.putExtra("fromActivity", adapter.activityName);
        ((Activity) adapter.context).startActivity(intent);
    }
}
