/*
 * Back button handler for EquipmentCreateActivity. A click only finishes the activity, with
 * nothing saved or sent.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class EquipmentCreateBackClickListener implements View.OnClickListener {
    final EquipmentCreateActivity activity;

    EquipmentCreateBackClickListener(EquipmentCreateActivity equipmentCreateActivity) {
        this.activity = equipmentCreateActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
