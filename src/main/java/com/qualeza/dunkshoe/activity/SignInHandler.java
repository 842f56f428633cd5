/*
 * Finishes sign-in on the handler's thread once a message with what 0 arrives; other messages are
 * ignored.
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

class SignInHandler extends Handler {
    final SignInActivity activity;

    SignInHandler(SignInActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Registers the signed-in user id with the message counter and as the JPush alias,
            // tags the device with the app version name, syncs user, at-user and news-channel
            // data, and posts a user#signin event.
            MessageCounter.loginWithUserID(activity.user.userId);
            Set<String> tags = new HashSet<String>();
            tags.add(CommonUtils.getVersionName(activity));
            JPushInterface.setAlias(activity, activity.user.userId, null);
            JPushInterface.setTags(activity, tags, null);
            User.syncRemoteData(activity, activity.user.userId);
            AtUser.syncRemoteData(activity);
            User.SynNewsChannelData(activity);
            EventBus.getDefault().post(new ActivityTarget("user#signin"));

            // Only an unbound account that needs confirmation goes to SignUpBindConfirmActivity;
            // all others take finishSignIn.
            if (!activity.accountBound && activity.needBindConfirm) {
                CommonUtils.redirectTo(activity, SignUpBindConfirmActivity.class, null);
                activity.finish();
            } else {
                activity.finishSignIn();
            }
        }
    }
}
