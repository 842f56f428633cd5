package com.qualeza.dunkshoe.activity;

import android.widget.ImageView;

/**
 * A user row's follow button and the listener that follows or unfollows its user.
 */
class FollowClickHolder {
    final ImageView followButton;
    FollowUserListener clickListener;

    FollowClickHolder(ImageView followButton) {
        this.followButton = followButton;
    }
}
