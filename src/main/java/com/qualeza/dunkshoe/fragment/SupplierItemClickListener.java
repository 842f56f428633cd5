/*
 * Click listener for a supplier row: it starts CategoryShowActivity with the supplier as a
 * "selectedSupplier" extra built as "id:name" from the bound JSON object.
 */
package com.qualeza.dunkshoe.fragment;

import android.content.Intent;
import android.view.View;

import com.qualeza.dunkshoe.activity.CategoryShowActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class SupplierItemClickListener implements View.OnClickListener {
    final JSONObject supplier;
    final SupplierFragment.SupplierAdapter owner;

    SupplierItemClickListener(SupplierFragment.SupplierAdapter supplierAdapter, JSONObject jSONObject) {
        this.owner = supplierAdapter;
        this.supplier = jSONObject;
    }

    @Override
    public void onClick(View view) {
        Intent myIntent = new Intent(this.owner.fragment.getActivity(), CategoryShowActivity.class);
        // Example: a supplier with id 3 and name Acme gives "3:Acme", the same format openCategory
        // uses for categories.
        myIntent.putExtra("selectedSupplier", CommonUtils.V(this.supplier, "id") + ":" + CommonUtils.V(this.supplier, "name"));
        this.owner.fragment.startActivity(myIntent);
    }
}
