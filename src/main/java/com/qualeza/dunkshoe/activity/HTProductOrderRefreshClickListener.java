/*
 * Refresh button handler that asks the product order screen to reload its data, regardless of
 * current state.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

// 刷新按钮
class HTProductOrderRefreshClickListener implements View.OnClickListener {
    final HTProductOrderActivity activity;

    HTProductOrderRefreshClickListener(HTProductOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadData();
    }
}
