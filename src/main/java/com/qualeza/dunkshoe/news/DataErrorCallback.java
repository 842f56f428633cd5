package com.qualeza.dunkshoe.news;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

/**
 * Only stops the spinner; the list keeps what it shows.
 */
class DataErrorCallback implements ApiClient.ResponseCallback {
    final NewsListFragment fragment;

    DataErrorCallback(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invoke(JSONObject json) {
        fragment.refreshLayout.setRefreshing(false);
    }
}
