/*
 * Selection listener holding the edit activity; both callbacks have empty bodies, so selecting or
 * clearing an item in the attached view triggers no action.
 */
package com.qualeza.dunkshoe.activity.personal.address;

import android.view.View;
import android.widget.AdapterView;

class DistrictSelectListener implements AdapterView.OnItemSelectedListener {
    final AddressEditActivity activity;

    DistrictSelectListener(AddressEditActivity addressEditActivity) {
        this.activity = addressEditActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
