/*
 * Item-selection listener that calls the edit activity's onCitySelected on every selection,
 * whatever position was chosen; clearing the selection triggers nothing.
 */
package com.qualeza.dunkshoe.activity.personal.address;

import android.view.View;
import android.widget.AdapterView;

class CitySelectListener implements AdapterView.OnItemSelectedListener {
    final AddressEditActivity activity;

    CitySelectListener(AddressEditActivity addressEditActivity) {
        this.activity = addressEditActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.onCitySelected();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
