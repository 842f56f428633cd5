/*
 * Forwards a click to EquipmentsActivity.selectOption with the fixed index 6, whichever view was
 * clicked.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

// Option第六项点击事件
class EquipmentsOption6ClickListener implements View.OnClickListener {
    final EquipmentsActivity activity;

    EquipmentsOption6ClickListener(EquipmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectOption(6);
    }
}
