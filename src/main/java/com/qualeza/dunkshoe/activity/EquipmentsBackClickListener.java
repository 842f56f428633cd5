/*
 * Back button handler that finishes the equipment screen and returns to the previous one.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

// 返回按钮
class EquipmentsBackClickListener implements View.OnClickListener {
    final EquipmentsActivity activity;

    EquipmentsBackClickListener(EquipmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
