/*
 * Forwards a click to EquipmentsActivity.selectOption with the fixed index 3, whichever view was
 * clicked.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

// Option第三项点击事件
class EquipmentsOption3ClickListener implements View.OnClickListener {
    final EquipmentsActivity activity;

    EquipmentsOption3ClickListener(EquipmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectOption(3);
    }
}
