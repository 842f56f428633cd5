/*
 * Forwards a click to EquipmentsActivity.selectOption with the fixed index 8, whichever view was
 * clicked.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

// Option第八项点击事件
class EquipmentsOption8ClickListener implements View.OnClickListener {
    final EquipmentsActivity activity;

    EquipmentsOption8ClickListener(EquipmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectOption(8);
    }
}
