package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Appends the next page of suppliers and ends the list's loading state.
 */
class SupplierLoadMoreSuccessListener implements ApiClient.ResponseCallback {
    final SupplierFragment owner;

    SupplierLoadMoreSuccessListener(SupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {
        JSONArray more = CommonUtils.AV(response, "suppliers");
        for (int i = 0; i < more.length(); i++) {
            owner.suppliers.put(CommonUtils.OV(more, i));
        }
        owner.adapter.notifyDataSetChanged();
        owner.listView.onLoadMoreComplete();
    }
}
