/*
 * Runs when the user confirms a feed deletion. It posts a delete request for the owner's feed
 * item, using the adapter's context, and passes the reply to FeedDeleteCallback, which gets this
 * listener.
 */
package com.qualeza.dunkshoe.feed;

import android.content.DialogInterface;

import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import java.util.LinkedHashMap;

class FeedDeleteConfirmListener implements DialogInterface.OnClickListener {
    final FeedDeleteClickListener owner;

    FeedDeleteConfirmListener(FeedDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        // The request goes out as a POST, and this field tells the server to treat it as a delete.
        data.put("_method", "delete");
        UserApiClient.httpHandler(owner.adapter.context).postData(
                ApiPaths.deleteFeedPath(CommonUtils.V(owner.feed, "id")),
                data,
                new FeedDeleteCallback(this),
                null
        );
    }
}
