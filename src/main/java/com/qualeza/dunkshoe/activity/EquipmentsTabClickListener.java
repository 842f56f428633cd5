/*
 * Switches the equipment screen to tab index 2 on every click, whichever tab is currently showing.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class EquipmentsTabClickListener implements View.OnClickListener {
    final EquipmentsActivity activity;

    EquipmentsTabClickListener(EquipmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.switchTab(2);
    }

}
