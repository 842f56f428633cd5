/*
 * Opens a product screen from ShoeDetailActivity for a kind and product id fixed when the listener
 * is built.
 */
package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.view.View;

class ShoeDetailProductClickListener implements View.OnClickListener {
    final ShoeDetailActivity activity;
    final String productId;
    final String kind;

    /**
     * Takes kind before productId, the reverse of the field order.
     */
    ShoeDetailProductClickListener(ShoeDetailActivity shoeDetailActivity, String kind, String productId) {
        this.activity = shoeDetailActivity;
        this.kind = kind;
        this.productId = productId;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Kind "1" goes to HTProductShowActivity. Null or any other kind goes to
        // ProductShowActivity, because the literal is the receiver of equals.
        if ("1".equals(kind)) {
            intent = new Intent(activity, HTProductShowActivity.class);
        } else {
            intent = new Intent(activity, ProductShowActivity.class);
        }
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }
}
