/*
 * Ends the share flow on the post activity for every outcome of a share platform action: complete,
 * error and cancel each call finishShare. Only completion also posts to the share path, with an
 * empty parameter map and a reply handler that does nothing.
 */
package com.qualeza.dunkshoe.camera.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * @ Description: 分享结果
 */

class ShareResultListener implements PlatformActionListener {

    final MomentPostActivity activity;

    ShareResultListener(MomentPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        UserApiClient.httpHandler(activity).postData(ApiPaths.sharePath(), params, response -> {
        }, null);

        // Called right after the post is sent, without waiting for its reply.
        activity.finishShare();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        activity.finishShare();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        activity.finishShare();
    }
}
