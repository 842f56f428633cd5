/*
 * Applies a successful video refresh: stops the spinner, replaces videos with the table_view_data
 * JSONArray, redraws the adapter, then caches the full response text.
 */
package com.qualeza.dunkshoe.news;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class VideoSuccessCallback implements ApiClient.ResponseCallback {
    final VideoFragment videoFragment;

    VideoSuccessCallback(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void invoke(JSONObject json) {
        videoFragment.refreshLayout.setRefreshing(false);
        // This replaces rather than appends, so pages added earlier by load-more are dropped.
        videoFragment.videos = CommonUtils.AV(json, "table_view_data");
        videoFragment.adapter.notifyDataSetChanged();
        videoFragment.writeVideoCache(json.toString());
    }
}
