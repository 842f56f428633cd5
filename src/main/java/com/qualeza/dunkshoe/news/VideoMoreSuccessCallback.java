/*
 * Appends the next page of videos, the JSONArray that CommonUtils.AV returns for table_view_data,
 * to the fragment's videos array.
 */
package com.qualeza.dunkshoe.news;

import org.json.JSONArray;
import org.json.JSONObject;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

class VideoMoreSuccessCallback implements ApiClient.ResponseCallback {
    final VideoFragment videoFragment;

    VideoMoreSuccessCallback(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void invoke(JSONObject json) {
        JSONArray newNews = CommonUtils.AV(json, "table_view_data");
        // An empty page leaves the array and adapter untouched, but onLoadMoreComplete still runs
        // either way.
        if (newNews.length() > 0) {
            videoFragment.videos = CommonUtils.concatArrayOfArray(videoFragment.videos, newNews);
            videoFragment.adapter.notifyDataSetChanged();
        }
        videoFragment.listView.onLoadMoreComplete();
    }
}
