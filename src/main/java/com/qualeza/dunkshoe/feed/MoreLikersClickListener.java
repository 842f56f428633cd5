package com.qualeza.dunkshoe.feed;

import android.app.Activity;
import android.view.View;

import com.qualeza.dunkshoe.activity.FeedLikersActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

/**
 * Opens the list of all who like the feed.
 */
class MoreLikersClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final String feedId;

    MoreLikersClickListener(FeedAdapter adapter, String feedId) {
        this.adapter = adapter;
        this.feedId = feedId;
    }

    @Override
    public void onClick(View view) {
        JSONObject params = new JSONObject();
        CommonUtils.put(params, "feedId", feedId);
        CommonUtils.redirectTo((Activity) adapter.context, FeedLikersActivity.class, params);
    }
}
