/*
 * Forwards a click to EquipmentsActivity.selectOption with the fixed index 4, whichever view was
 * clicked.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

// Option第四项点击事件
class EquipmentsOption4ClickListener implements View.OnClickListener {
    final EquipmentsActivity activity;

    EquipmentsOption4ClickListener(EquipmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectOption(4);
    }
}
