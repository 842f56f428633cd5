package com.qualeza.dunkshoe.feed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * Likes the feed, or unlikes it when liked (the server toggles); the row takes the new count and
 * state when the adapter redraws. A guest gets the login prompt.
 */
class LikeClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final JSONObject item;

    LikeClickListener(FeedAdapter adapter, JSONObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        if (!User.isLogin(adapter.context)) {
            CommonUtils.needLoginAlert((Activity) adapter.context);
            return;
        }
        final String feedId = CommonUtils.V(item, "id");
        UserApiClient.httpHandler(adapter.context).postData(ApiPaths.likeFeedPath(feedId),
                new LinkedHashMap<String, String>(), response -> {
                    if (User.isliked(feedId)) {
                        User.unLikeFeed(feedId);
                    } else {
                        User.likeFeed(feedId);
                    }
                    CommonUtils.put(item, "likers_count", CommonUtils.V(response, "likers_count"));
                    adapter.notifyDataSetChanged();
                    // A home row's label reads the count anew with the likers
                    TextView likesView = (TextView) view.findViewById(R.id.home_feed_buttons_like);
                    if (likesView != null) {
                        new LikersHolder(adapter, feedId).load(likesView);
                    }
                }, null);
    }
}
