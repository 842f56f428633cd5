/*
 * Payment callback for the discount category screen; it receives both the open-success and the
 * pay-result events and changes nothing on the activity.
 */
package com.qualeza.dunkshoe.activity;

import com.ixlelor.core.PayCallback;
import com.ixlelor.core.PayResult;

class DiscountCategoryPayCallback implements PayCallback {
    final DiscountCategoryShowActivity activity;

    DiscountCategoryPayCallback(DiscountCategoryShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenSuccess() {
    }

    @Override
    public void onPayResult(PayResult payResult) {
    }
}
