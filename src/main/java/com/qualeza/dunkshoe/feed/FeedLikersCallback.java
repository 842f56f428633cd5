/*
 * Fills a likes label from a likers response. The server's likers_count, such as 12, goes into the
 * label as "赞 12", with the count inserted exactly as returned.
 */
package com.qualeza.dunkshoe.feed;

import android.widget.TextView;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class FeedLikersCallback implements ApiClient.ResponseCallback {
    final LikersHolder owner;
    final TextView likesView;

    FeedLikersCallback(LikersHolder owner, TextView likesView) {
        this.owner = owner;
        this.likesView = likesView;
    }

    @Override
    public void invoke(JSONObject response) {
        likesView.setText(String.format("赞 %s", CommonUtils.V(response, "likers_count")));
        CommonUtils.AV(response, "likers");
    }
}
