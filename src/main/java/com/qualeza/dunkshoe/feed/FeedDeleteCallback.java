/*
 * Final step of feed deletion. On reply it shows a short toast and tells the adapter to update its
 * data at the row saved by the click listener.
 */
package com.qualeza.dunkshoe.feed;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class FeedDeleteCallback implements ApiClient.ResponseCallback {
    final FeedDeleteConfirmListener owner;

    FeedDeleteCallback(FeedDeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {
        Toast.makeText(owner.owner.adapter.context, "已删除", 0).show();
        owner.owner.adapter.updateDataAfterDelete(owner.owner.position, response);
    }
}
