package com.qualeza.dunkshoe.news;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Appends a page of older channel news; the list always leaves its loading state.
 */
class NewsLoadCallback implements ApiClient.ResponseCallback {
    final NewsListFragment fragment;

    NewsLoadCallback(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invoke(JSONObject json) {
        JSONArray news = CommonUtils.AV(json, "news");
        if (news.length() > 0) {
            fragment.adapter.appendDatas(news);
        }
        fragment.listView.onLoadMoreComplete();
    }
}
