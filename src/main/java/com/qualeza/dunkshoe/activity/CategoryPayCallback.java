/*
 * Payment listener for the category screen whose open and result notifications both do nothing.
 */
package com.qualeza.dunkshoe.activity;

import com.ixlelor.core.PayCallback;
import com.ixlelor.core.PayResult;

class CategoryPayCallback implements PayCallback {
    final CategoryShowActivity activity;

    CategoryPayCallback(CategoryShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenSuccess() {
    }

    @Override
    public void onPayResult(PayResult payResult) {
    }
}
