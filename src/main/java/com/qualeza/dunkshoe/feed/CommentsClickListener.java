package com.qualeza.dunkshoe.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qualeza.dunkshoe.activity.FeedShowActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.model.User;

import org.json.JSONObject;

/**
 * Opens the feed's detail with its comment box; on the detail itself the box takes the comment.
 * A guest gets the login prompt.
 */
class CommentsClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final JSONObject item;

    CommentsClickListener(FeedAdapter adapter, JSONObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (!User.isLogin(adapter.context)) {
            CommonUtils.needLoginAlert((Activity) adapter.context);
            return;
        }
        if ("FeedShowActivity".equals(adapter.activityName)) {
            ((FeedShowActivity) adapter.context).commentClick(null, null);
            return;
        }
        Intent intent = new Intent(adapter.context, FeedShowActivity.class);
        intent.putExtra("feedId", CommonUtils.V(item, "id"));
        intent.putExtra("fromActivity", adapter.activityName);
        intent.putExtra("showComment", "true");
        adapter.context.startActivity(intent);
    }
}
