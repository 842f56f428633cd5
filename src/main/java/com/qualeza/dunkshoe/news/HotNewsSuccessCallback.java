/*
 * Applies a successful hot-news refresh: stops the spinner, replaces the list, stores rank_id,
 * resets page to 0 and caches the raw response.
 */
package com.qualeza.dunkshoe.news;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class HotNewsSuccessCallback implements ApiClient.ResponseCallback {
    final HotNewsFragment hotNewsFragment;

    HotNewsSuccessCallback(HotNewsFragment hotNewsFragment) {
        this.hotNewsFragment = hotNewsFragment;
    }

    @Override
    public void invoke(JSONObject json) {
        hotNewsFragment.refreshLayout.setRefreshing(false);
        hotNewsFragment.adapter.initDatas(CommonUtils.AV(json, "news"));
        hotNewsFragment.rankId = CommonUtils.V(json, "rank_id");
        // Resetting page ties the next load-more to page 1 of the new rank.
        hotNewsFragment.page = 0;
        hotNewsFragment.writeHotNewsCache(json.toString());
    }
}
