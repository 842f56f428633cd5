/*
 * Starts setting a feed as hot. Feeds already marked is_top are ignored; otherwise a confirm
 * dialog opens whose OK listener sends the request, and the tapped view is kept for the later icon
 * change.
 */
package com.qualeza.dunkshoe.feed;

import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.view.ConfirmDialog;

import org.json.JSONObject;

class FeedSetHotClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final JSONObject feed;

    FeedSetHotClickListener(FeedAdapter adapter, JSONObject feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(final View view) {
        if(CommonUtils.BV(feed, "is_top")) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(adapter.context);
        dialog.setOnOkClickListener(new FeedSetHotConfirmListener(this, view));
        dialog.show();
    }
}
