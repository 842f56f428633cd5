/*
 * Forwards a click to EquipmentsActivity.selectOption with the fixed index 5, whichever view was
 * clicked.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

// Option第五项点击事件
class EquipmentsOption5ClickListener implements View.OnClickListener {
    final EquipmentsActivity activity;

    EquipmentsOption5ClickListener(EquipmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectOption(5);
    }
}
