/*
 * Runs when the user chooses yes in the unfollow confirmation dialog. It sets the owner's follow
 * icon back to the follow image, then posts an unfollow request with an empty body for the owner's
 * user id.
 */
package com.qualeza.dunkshoe.feed;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.ConfirmDialog2;

import java.util.LinkedHashMap;

class FeedUnfollowConfirmListener implements ConfirmDialog2.OnConfirmListener {
    final FeedFollowClickListener owner;

    FeedUnfollowConfirmListener(FeedFollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void confirmYes() {
        // The icon changes before the request is sent, so it shows the unfollowed state while the
        // reply is still pending.
        owner.followIcon.setImageResource(R.drawable.ico_feed_follow);
        UserApiClient.httpHandler(owner.adapter.context).postData(
                ApiPaths.userUnfollowPath(owner.userId),
                new LinkedHashMap<String, String>(),
                new FollowToggleCallback(this),
                null
        );
    }
}
