/*
 * Opens the brand zone screen for a tapped mall brand. The brand's id and name are passed as two
 * separate extras.
 */
package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class MallBrandItemClickListener implements AdapterView.OnItemClickListener {
    final MallBrandsActivity activity;

    MallBrandItemClickListener(MallBrandsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading the item through the clicked list's own adapter keeps position and item aligned,
        // even when the list wraps its adapter for header rows.
        JSONObject jsonObject = (JSONObject) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this.activity, BrandZoneActivity.class);
        intent.putExtra("brandId", CommonUtils.V(jsonObject, "id"));
        intent.putExtra("brandName", CommonUtils.V(jsonObject, "name"));
        this.activity.startActivity(intent);
    }
}
