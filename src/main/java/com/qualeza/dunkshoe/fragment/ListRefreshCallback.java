/*
 * Refresh success handler: it passes the response's data to owner.updateItems with true, notifies
 * the adapter, and then ends whichever indicator the refresh used.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ListRefreshCallback implements ApiClient.ResponseCallback {
    final ListOwner owner;
    final boolean isRefresh;

    ListRefreshCallback(ListOwner owner, boolean isRefresh) {
        this.owner = owner;
        this.isRefresh = isRefresh;
    }

    @Override
    public void invoke(JSONObject response) {
        JSONArray data = CommonUtils.AV(response, "data");
        owner.updateItems(data, true);
        owner.adapter.notifyDataSetChanged();
        // With isRefresh true it closes loadingDialog; with false it ends the list's own refresh
        // state instead.
        if (isRefresh) {
            owner.loadingDialog.dismiss();
        } else {
            owner.listView.onRefreshComplete();
        }
    }
}
