/*
 * Click handler that switches the equipment screen to its first tab, index 0, through selectTab.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class EquipmentsFirstTabListener implements View.OnClickListener {
    final EquipmentsActivity activity;

    EquipmentsFirstTabListener(EquipmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(0);
    }
}
