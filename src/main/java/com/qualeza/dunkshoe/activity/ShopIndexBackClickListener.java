/*
 * Finishes the shop index activity when its attached view is clicked. Nothing is saved or checked
 * first.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class ShopIndexBackClickListener implements View.OnClickListener {
    final ShopIndexActivity activity;

    ShopIndexBackClickListener(ShopIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
