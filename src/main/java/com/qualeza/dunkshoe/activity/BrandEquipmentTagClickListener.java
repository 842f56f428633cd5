/*
 * On click, stores the clicked view's tag as the activity's selected tag and reloads data with it.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class BrandEquipmentTagClickListener implements View.OnClickListener {
    final BrandEquipmentActivity activity;

    BrandEquipmentTagClickListener(BrandEquipmentActivity brandEquipmentActivity) {
        this.activity = brandEquipmentActivity;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be a String, or the cast throws.
        activity.selectedTag = (String) v.getTag();
        activity.loadData();
    }
}
