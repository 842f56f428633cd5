/*
 * Runs when the set-hot dialog is confirmed. It sends a PUT with no fields to the feed's set-hot
 * path, passing itself to two callbacks so they can reach the feed and the tapped view. The first
 * callback handles the reply and the second does nothing.
 */
package com.qualeza.dunkshoe.feed;

import android.view.View;

import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.ConfirmDialog;

import java.util.LinkedHashMap;

class FeedSetHotConfirmListener implements ConfirmDialog.OkListener {
    final FeedSetHotClickListener owner;
    final View view;

    FeedSetHotConfirmListener(FeedSetHotClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void clickOk() {
        UserApiClient.httpHandler(owner.adapter.context).putData(
                ApiPaths.setHotFeedPath(CommonUtils.V(owner.feed, "id")),
                new LinkedHashMap<String, String>(),
                new FeedSetHotCallback(this),
                new FeedSetHotEmptyCallback(this)
        );
    }
}
