package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.view.View;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.ConfirmDialog2;
import com.qualeza.model.User;

import java.util.LinkedHashMap;

/**
 * Follows a user from a row's follow button, or unfollows after the confirm dialog; a guest gets
 * the login prompt.
 */
class FollowUserListener implements View.OnClickListener {
    final Activity activity;
    final String userId;
    final FollowClickHolder holder;

    FollowUserListener(Activity activity, String userId, FollowClickHolder holder) {
        this.activity = activity;
        this.userId = userId;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!User.isLogin(activity)) {
            CommonUtils.needLoginAlert(activity);
            return;
        }
        if (User.isFollowed(userId)) {
            ConfirmDialog2 dialog = new ConfirmDialog2(activity);
            dialog.setOnConfirmListener(() -> {
                holder.followButton.setImageResource(R.drawable.ico_recommend_follow);
                UserApiClient.httpHandler(activity).postData(ApiPaths.userUnfollowPath(userId),
                        new LinkedHashMap<String, String>(), new UserFollowCallback(holder), null);
            });
            dialog.show();
        } else {
            holder.followButton.setImageResource(R.drawable.ico_recommend_followed);
            UserApiClient.httpHandler(activity).postData(ApiPaths.userFollowedPath(userId),
                    new LinkedHashMap<String, String>(), new FollowToggleCallback2(this), null);
        }
    }
}
