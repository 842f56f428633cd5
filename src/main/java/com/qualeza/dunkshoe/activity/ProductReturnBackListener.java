/*
 * Back button handler that closes ProductReturnActivity by finishing it; the clicked view is
 * ignored.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class ProductReturnBackListener implements View.OnClickListener {
    final ProductReturnActivity activity;

    ProductReturnBackListener(ProductReturnActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
