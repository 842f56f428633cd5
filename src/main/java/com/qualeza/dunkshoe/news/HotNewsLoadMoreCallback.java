package com.qualeza.dunkshoe.news;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Appends the next page of hot news and moves the page counter on.
 */
class HotNewsLoadMoreCallback implements ApiClient.ResponseCallback {
    final HotNewsFragment hotNewsFragment;

    HotNewsLoadMoreCallback(HotNewsFragment hotNewsFragment) {
        this.hotNewsFragment = hotNewsFragment;
    }

    @Override
    public void invoke(JSONObject json) {
        JSONArray news = CommonUtils.AV(json, "news");
        // An empty page keeps the counter, so the same page is asked for again next time.
        if (news.length() > 0) {
            hotNewsFragment.adapter.appendDatas(news);
            hotNewsFragment.page++;
        }
        hotNewsFragment.listView.onLoadMoreComplete();
    }
}
