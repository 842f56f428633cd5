/*
 * Ends a refresh without touching the items: with isRefresh true it dismisses owner.loadingDialog;
 * otherwise it calls listView.onRefreshComplete.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ListRefreshCompleteCallback implements ApiClient.ResponseCallback {
    final ListOwner owner;
    final boolean isRefresh;

    ListRefreshCompleteCallback(ListOwner owner, boolean isRefresh) {
        this.owner = owner;
        this.isRefresh = isRefresh;
    }

    @Override
    public void invoke(JSONObject response) {
        if (isRefresh) {
            owner.loadingDialog.dismiss();
        } else {
            owner.listView.onRefreshComplete();
        }
    }
}
