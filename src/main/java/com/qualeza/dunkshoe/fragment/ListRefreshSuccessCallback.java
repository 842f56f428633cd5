/*
 * Refresh success handler for the dialog path: it dismisses loadingDialog first, then passes the
 * data to updateItems with true and notifies the adapter; it never calls onRefreshComplete.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ListRefreshSuccessCallback implements ApiClient.ResponseCallback {
    final ListOwner owner;

    ListRefreshSuccessCallback(ListOwner owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {
        owner.loadingDialog.dismiss();
        JSONArray data = CommonUtils.AV(response, "data");
        owner.updateItems(data, true);
        owner.adapter.notifyDataSetChanged();
    }
}
