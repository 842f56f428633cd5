/*
 * Toggles whether the current user follows the author of a liked item when its follow control is
 * tapped. The icon is flipped at once, before the server answers, and the request goes through
 * UserApiClient with an empty form body. FollowToggleCallback gets the old follow state and the
 * user id, and FollowErrorCallback reports server errors.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.widget.ImageView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import java.util.LinkedHashMap;

import org.json.JSONObject;

class FeedLikerFollowClickListener implements View.OnClickListener {
    final FeedLikersActivity.LikerItemListener listener;
    final JSONObject product;
    final int position;

    FeedLikerFollowClickListener(FeedLikersActivity.LikerItemListener listener,
                                        JSONObject product,
                                        int position) {
        this.listener = listener;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ImageView followStatus = (ImageView) view.findViewById(R.id.follow_status_image);
        String userId = CommonUtils.V(product, "user_id");
        // Read before any change, so it is the state the tap toggles away from; it picks both the
        // request path and the new icon.
        boolean isFollowed = User.isFollowed(userId);

        // Tapping one's own item only shows an alert saying you cannot follow yourself; no request
        // is sent and the icon stays as it was.
        if (User.current(listener.owner).userId.equals(userId)) {
            CommonUtils.customAlert(listener.owner, "不能关注自己哦！", "知道了");
        } else {
            String followPath;
            if (isFollowed) {
                followPath = ApiPaths.userUnfollowPath(userId);
                followStatus.setImageResource(R.drawable.ico_feed_follow);
            } else {
                followPath = ApiPaths.userFollowedPath(userId);
                followStatus.setImageResource(R.drawable.ico_feed_followed);
                followStatus.setVisibility(View.VISIBLE);
                followStatus.setOnClickListener(listener.createFollowListener(product, position));
            }

            UserApiClient.httpHandler(listener.owner).postData(
                    followPath, new LinkedHashMap(),
                    new FollowToggleCallback(this, isFollowed, userId),
                    new FollowErrorCallback(this));
        }
    }
}
