/*
 * Forwards a click to EquipmentsActivity.selectOption with the fixed index 7, whichever view was
 * clicked.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

// Option第七项点击事件
class EquipmentsOption7ClickListener implements View.OnClickListener {
    final EquipmentsActivity activity;

    EquipmentsOption7ClickListener(EquipmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectOption(7);
    }
}
