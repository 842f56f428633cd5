/*
 * Success callback for a dialog-backed refresh: it dismisses the progress dialog first, then
 * replaces the fragment's items with the response's data array and redraws the list adapter.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class RefreshSuccessCallback implements ApiClient.ResponseCallback {
    final BaseListFragment fragment;

    RefreshSuccessCallback(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invoke(JSONObject response) {
        fragment.progressDialog.dismiss();

        fragment.updateItems(CommonUtils.optJSONArray(response, "data"), true);
        fragment.adapter.notifyDataSetChanged();
    }
}
