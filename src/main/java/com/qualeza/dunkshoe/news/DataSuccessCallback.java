package com.qualeza.dunkshoe.news;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

/**
 * Replaces the channel list with the fresh news and caches it for the next start.
 */
class DataSuccessCallback implements ApiClient.ResponseCallback {
    final NewsListFragment fragment;

    DataSuccessCallback(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invoke(JSONObject json) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.adapter.initDatas(CommonUtils.AV(json, "news"));
        // The key must match the one updateData reads back.
        fragment.loadNews("commen_news_cache_" + fragment.newsType);
    }
}
