/*
 * Passes the tapped row's position to the picker's selectItem; the clicked view and the row id
 * arguments are not used.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.widget.AdapterView;

class PersonIDItemClickListener implements AdapterView.OnItemClickListener {
    final PersonIDPickerActivity activity;

    PersonIDItemClickListener(PersonIDPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.selectItem(i);
    }
}
