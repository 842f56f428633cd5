/*
 * API error callback for SupplierFragment: any error response switches the fragment's layout to
 * its error state.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

/**
 * Ignores the response body; only the layout state changes.
 */
class SupplierErrorListener implements ApiClient.ResponseCallback {
    final SupplierFragment owner;

    SupplierErrorListener(SupplierFragment supplierFragment) {
        this.owner = supplierFragment;
    }

    @Override
    public void invoke(JSONObject jSONObject) {
        this.owner.layout.showError();
    }
}
