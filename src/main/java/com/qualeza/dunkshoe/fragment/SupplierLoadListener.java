/*
 * Success callback for the supplier list: it replaces the fragment's suppliers array with the
 * response's "suppliers" and picks the layout state from how many arrived.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class SupplierLoadListener implements ApiClient.ResponseCallback {
    final SupplierFragment owner;

    SupplierLoadListener(SupplierFragment supplierFragment) {
        this.owner = supplierFragment;
    }

    @Override
    public void invoke(JSONObject jSONObject) {
        this.owner.suppliers = CommonUtils.AV(jSONObject, "suppliers");
        // A non-empty list hides the loading view and redraws; an empty list shows the empty state
        // instead.
        if (this.owner.suppliers.length() > 0) {
            this.owner.layout.hideLoading();
            this.owner.adapter.notifyDataSetChanged();
        } else {
            this.owner.layout.showEmpty();
        }
    }
}
