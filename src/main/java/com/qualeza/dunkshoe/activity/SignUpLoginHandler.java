/*
 * Finishes a sign-in for SignUpActivity when message 0 arrives. It registers the current user with
 * the message counter and with push, syncs user, at-user and news channel data, and posts a
 * "user#signin" event. It then either routes to bind confirmation or completes the sign-in.
 */
package com.qualeza.dunkshoe.activity;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.bean.ActivityTarget;
import com.qualeza.dunkshoe.message.MessageCounter;
import com.qualeza.model.AtUser;
import com.qualeza.model.User;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

class SignUpLoginHandler extends Handler {
    final SignUpActivity activity;

    SignUpLoginHandler(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored. User.currentUser must already be set, because its
        // userId is read straight away.
        if (msg.what == 0) {
            User user = User.currentUser;
            MessageCounter.loginWithUserID(user.userId);
            Set<String> tags = new HashSet<>();
            // The app's version name is the only push tag, and the user id is used as the push
            // alias.
            tags.add(CommonUtils.getVersionName(activity));
            JPushInterface.setAlias(activity, user.userId, null);
            JPushInterface.setTags(activity, tags, null);
            User.syncRemoteData(activity, user.userId);
            AtUser.syncRemoteData(activity);
            User.SynNewsChannelData(activity);
            EventBus.getDefault().post(new ActivityTarget("user#signin"));
            // Bind confirmation opens only when it is needed and not yet confirmed. That path
            // finishes this activity instead of calling completeSignIn.
            if (!activity.bindConfirmed && activity.needsBindConfirm) {
                CommonUtils.redirectTo(activity, SignUpBindConfirmActivity.class, null);
                activity.finish();
            } else {
                activity.completeSignIn();
            }
        }
    }
}
