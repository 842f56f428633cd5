/*
 * Error callback for the hot-news refresh; it only turns off the pull-to-refresh spinner and
 * leaves the list and rankId unchanged.
 */
package com.qualeza.dunkshoe.news;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class HotNewsErrorCallback implements ApiClient.ResponseCallback {
    final HotNewsFragment hotNewsFragment;

    HotNewsErrorCallback(HotNewsFragment hotNewsFragment) {
        this.hotNewsFragment = hotNewsFragment;
    }

    @Override
    public void invoke(JSONObject json) {
        hotNewsFragment.refreshLayout.setRefreshing(false);
    }
}
