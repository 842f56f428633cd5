/*
 * Error callback for a video refresh: it only stops the spinner, so the videos already shown and
 * the adapter stay as they were.
 */
package com.qualeza.dunkshoe.news;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class VideoErrorCallback implements ApiClient.ResponseCallback {
    final VideoFragment videoFragment;

    VideoErrorCallback(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void invoke(JSONObject json) {
        videoFragment.refreshLayout.setRefreshing(false);
    }
}
