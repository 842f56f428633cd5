/*
 * Opens the user page from a feed row. Signed-out users get a login prompt and stay where they
 * are; otherwise the feed's id field is passed as the userId argument to the redirect helper.
 */
package com.qualeza.dunkshoe.feed;

import android.app.Activity;
import android.view.View;

import com.qualeza.dunkshoe.activity.UserPageActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.model.User;

import org.json.JSONObject;

class FeedUserClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final JSONObject feed;

    FeedUserClickListener(FeedAdapter adapter, JSONObject feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        if (!User.isLogin(adapter.context)) {
            CommonUtils.needLoginAlert((Activity) adapter.context);
            return;
        }

        // The arguments travel to the redirect helper as a JSON object built here.
        JSONObject args = new JSONObject();
        CommonUtils.put(args, "userId", CommonUtils.V(feed, "id"));
        CommonUtils.redirectTo(
                (Activity) adapter.context,
                UserPageActivity.class,
                args
        );
    }
}
