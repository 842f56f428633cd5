/*
 * Selects tab index 0 on the shop index screen when the first tab is tapped.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class ShopIndexFirstTabListener implements View.OnClickListener {
    final ShopIndexActivity activity;

    ShopIndexFirstTabListener(ShopIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectTab(0);
    }
}
