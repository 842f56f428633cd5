/*
 * Click listener that finishes the product activity when its view is tapped, with no confirmation.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class ProductCloseClickListener implements View.OnClickListener {
    final ProductActivity activity;

    ProductCloseClickListener(ProductActivity productActivity) {
        this.activity = productActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
