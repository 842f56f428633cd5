/*
 * Item-selection listener that calls the edit activity's onProvinceSelected on every selection,
 * whatever position or id was chosen; clearing the selection triggers nothing.
 */
package com.qualeza.dunkshoe.activity.personal.address;

import android.view.View;
import android.widget.AdapterView;

class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
    final AddressEditActivity activity;

    ProvinceSelectListener(AddressEditActivity addressEditActivity) {
        this.activity = addressEditActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.onProvinceSelected();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
