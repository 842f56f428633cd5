/*
 * Callback for a load-more request of a BaseListFragment: it passes CommonUtils.AV(response,
 * "data") to the owner's addFeeds with false, refreshes the adapter, then ends the list's
 * load-more state.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class FeedAppendCallback implements ApiClient.ResponseCallback {
    final BaseListFragment owner;

    FeedAppendCallback(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {
        owner.addFeeds(CommonUtils.AV(response, "data"), false);
        owner.adapter.notifyDataSetChanged();
        owner.listView.onLoadMoreComplete();
    }
}
