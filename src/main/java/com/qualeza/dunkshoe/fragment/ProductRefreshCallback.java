/*
 * Success callback for a BaseListFragment refresh: it replaces the fragment's items with the
 * response's data array, redraws the adapter, then ends the progress indicator the request used,
 * the dialog when showDialog is true and the pull-to-refresh header otherwise.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ProductRefreshCallback implements ApiClient.ResponseCallback {
    final BaseListFragment fragment;
    final boolean showDialog;

    ProductRefreshCallback(BaseListFragment fragment, boolean showDialog) {
        this.fragment = fragment;
        this.showDialog = showDialog;
    }

    @Override
    public void invoke(JSONObject response) {
        fragment.updateItems(CommonUtils.optJSONArray(response, "data"), true);
        fragment.adapter.notifyDataSetChanged();

        if (showDialog) {
            fragment.progressDialog.dismiss();
        } else {
            fragment.listView.onRefreshComplete();
        }
    }
}
