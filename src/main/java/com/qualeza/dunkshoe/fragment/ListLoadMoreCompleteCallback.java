/*
 * Response handler that only ends the list's load-more state and leaves the owner's items and
 * adapter untouched.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ListLoadMoreCompleteCallback implements ApiClient.ResponseCallback {
    final ListOwner owner;

    ListLoadMoreCompleteCallback(ListOwner owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {
        owner.listView.onLoadMoreComplete();
    }
}
