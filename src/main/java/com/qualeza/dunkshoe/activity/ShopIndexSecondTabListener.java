/*
 * Selects tab index 1 on the shop index screen when the second tab is tapped.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class ShopIndexSecondTabListener implements View.OnClickListener {
    final ShopIndexActivity activity;

    ShopIndexSecondTabListener(ShopIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectTab(1);
    }
}
