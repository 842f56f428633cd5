/*
 * Back button handler that finishes the worth-buy index screen and returns the user to the
 * previous one.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class WorthBuyBackClickListener2 implements View.OnClickListener {
    final WorthBuyIndexActivity activity;

    WorthBuyBackClickListener2(WorthBuyIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 返回按钮点击事件
        activity.finish();
    }
}
