package com.qualeza.dunkshoe.feed;

import android.widget.TextView;

import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;

/**
 * Reads a feed's likers anew and puts their count in a row's likes label.
 */
class LikersHolder {
    final FeedAdapter adapter;
    final String feedId;

    LikersHolder(FeedAdapter adapter, String feedId) {
        this.adapter = adapter;
        this.feedId = feedId;
    }

    void load(TextView likesView) {
        UserApiClient.httpHandler(adapter.context).getData(ApiPaths.feedLikersPath(feedId), null,
                new FeedLikersCallback(this, likesView), new FeedLikersEmptyCallback(this));
    }
}
