/*
 * Response callback that ends a BaseListFragment request without touching its data: with
 * showDialog it dismisses the progress dialog, otherwise it ends the list's pull-to-refresh state.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ProductDismissCallback implements ApiClient.ResponseCallback {
    final BaseListFragment fragment;
    final boolean showDialog;

    ProductDismissCallback(BaseListFragment fragment, boolean showDialog) {
        this.fragment = fragment;
        this.showDialog = showDialog;
    }

    @Override
    public void invoke(JSONObject response) {
        if (showDialog) {
            fragment.progressDialog.dismiss();
        } else {
            fragment.listView.onRefreshComplete();
        }
    }
}
