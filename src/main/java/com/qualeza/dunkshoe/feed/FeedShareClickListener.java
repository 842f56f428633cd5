/*
 * Opens sharing for a feed by passing its share title, content, link and image fields to the
 * common share helper. The fixed string "Feed" and an empty string are passed as the last two
 * arguments.
 */
package com.qualeza.dunkshoe.feed;

import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class FeedShareClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final JSONObject feed;

    FeedShareClickListener(FeedAdapter adapter, JSONObject feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.share(
                adapter.context,
                CommonUtils.V(feed, "share_title"),
                CommonUtils.V(feed, "share_content"),
                CommonUtils.V(feed, "share_url"),
                CommonUtils.V(feed, "share_image"),
                "Feed",
                ""
        );
    }
}
