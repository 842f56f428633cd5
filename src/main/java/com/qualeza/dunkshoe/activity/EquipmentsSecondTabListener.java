/*
 * Click handler that switches the equipment screen to its second tab, index 1, through selectTab.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class EquipmentsSecondTabListener implements View.OnClickListener {
    final EquipmentsActivity activity;

    EquipmentsSecondTabListener(EquipmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(1);
    }
}
