/*
 * Click handler that forwards taps on the product screen to the activity's handleActionClick.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class ProductShowClickListener implements View.OnClickListener {
    final HTProductShowActivity activity;

    ProductShowClickListener(HTProductShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleActionClick();
    }
}
