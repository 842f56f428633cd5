/*
 * Response callback that ignores the response body and only ends the owner list's load-more state.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class LoadCompleteCallback implements ApiClient.ResponseCallback {
    final BaseListFragment owner;

    LoadCompleteCallback(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {
        owner.listView.onLoadMoreComplete();
    }
}
