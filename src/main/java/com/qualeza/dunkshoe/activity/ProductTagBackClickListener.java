/*
 * Back button handler that finishes ProductTagActivity when clicked, with no other cleanup.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class ProductTagBackClickListener implements View.OnClickListener {
    final ProductTagActivity activity;

    ProductTagBackClickListener(ProductTagActivity productTagActivity) {
        this.activity = productTagActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
