/*
 * Success handler for a load-more request: it passes the CommonUtils.AV result for the response's
 * data key to owner.updateItems with false, notifies the adapter, then ends the list's load-more
 * state.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ListLoadMoreCallback implements ApiClient.ResponseCallback {
    final ListOwner owner;

    ListLoadMoreCallback(ListOwner owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {
        JSONArray data = CommonUtils.AV(response, "data");
        owner.updateItems(data, false);
        owner.adapter.notifyDataSetChanged();
        owner.listView.onLoadMoreComplete();
    }
}
