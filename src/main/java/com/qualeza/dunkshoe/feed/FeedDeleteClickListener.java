/*
 * First step of feed deletion. A tap opens a confirm dialog, and only its positive button, handled
 * by the confirm listener, sends the delete request using the feed and row kept here.
 */
package com.qualeza.dunkshoe.feed;

import android.app.AlertDialog;
import android.view.View;

import org.json.JSONObject;

class FeedDeleteClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final JSONObject feed;
    final int position;

    FeedDeleteClickListener(FeedAdapter adapter, JSONObject feed, int position) {
        this.adapter = adapter;
        this.feed = feed;
        this.position = position;
    }

    @Override
    public void onClick(View viw) {
        new AlertDialog.Builder(adapter.context)
                .setTitle("信息")
                .setMessage("确定要删除吗？")
                .setPositiveButton("确定", new FeedDeleteConfirmListener(this))
                .show();
    }
}
