/*
 * Opens FeedShowActivity for a single feed item when its view is clicked. It passes the item's id,
 * read through CommonUtils.V, and the adapter's activity name as intent extras.
 */
package com.qualeza.dunkshoe.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qualeza.dunkshoe.activity.FeedShowActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class FeedClickListener implements View.OnClickListener {
    final FeedAdapter feedAdapter;
    final JSONObject feed;

    FeedClickListener(FeedAdapter feedAdapter, JSONObject feed) {
        this.feedAdapter = feedAdapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be an Activity, because it is cast to one to start the
        // intent.
        Intent intent = new Intent(feedAdapter.context, FeedShowActivity.class);
        intent.putExtra("feedId", CommonUtils.V(feed, "id"));
        intent.putExtra("fromActivity", feedAdapter.activityName);
        ((Activity) feedAdapter.context).startActivity(intent);
    }
}
