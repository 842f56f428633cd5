/*
 * Handles the follow icon on a feed row, and signed-out users get a login prompt. For a user
 * already followed, it shows a bottom-anchored confirm dialog whose confirm listener unfollows.
 * Otherwise it flips the icon to followed at once and posts a follow request, whose callback
 * updates the locally kept follow state.
 */
package com.qualeza.dunkshoe.feed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.ConfirmDialog2;
import com.qualeza.model.User;

import java.util.LinkedHashMap;

class FeedFollowClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final String userId;
    final ImageView followIcon;

    FeedFollowClickListener(FeedAdapter adapter, String userId, ImageView followIcon) {
        this.adapter = adapter;
        this.userId = userId;
        this.followIcon = followIcon;
    }

    @Override
    public void onClick(View view) {
        if (!User.isLogin(adapter.context)) {
            CommonUtils.needLoginAlert((Activity) adapter.context);
            return;
        }
        if (User.isFollowed(userId)) {
            final ConfirmDialog2 dialog = new ConfirmDialog2(adapter.context);
            dialog.setOnConfirmListener(new FeedUnfollowConfirmListener(this));
            dialog.show();

            // Restyles the shown dialog as a full-width sheet with no padding that slides in from
            // the bottom.
            Window mWindow = dialog.getWindow();
            mWindow.setWindowAnimations(R.style.AnimBottom);
            mWindow.getDecorView().setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams attrs = mWindow.getAttributes();
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(attrs);
            // Gravity and x are set after setAttributes, so the updateViewLayout call below is
            // what applies them to the shown window.
            attrs.gravity = Gravity.BOTTOM | Gravity.LEFT;
            attrs.x = 0;
            ((Activity) adapter.context).getWindowManager()
                    .updateViewLayout(mWindow.getDecorView(), attrs);

        } else {
            // The icon changes before the request returns, so the row shows followed while the
            // call is still pending.
            followIcon.setImageResource(R.drawable.ico_feed_followed);
            UserApiClient.httpHandler(adapter.context).postData(
                    ApiPaths.userFollowedPath(userId),
                    new LinkedHashMap<String, String>(),
                    new FeedFollowToggleCallback(this),
                    null
                    );
        }

    }

}
