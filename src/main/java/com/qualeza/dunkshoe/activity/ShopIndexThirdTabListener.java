/*
 * Selects tab index 2 on the shop index screen when the third tab is tapped.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class ShopIndexThirdTabListener implements View.OnClickListener {
    final ShopIndexActivity activity;

    ShopIndexThirdTabListener(ShopIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectTab(2);
    }
}
