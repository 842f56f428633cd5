/*
 * Payment callback bound to the personal fragment. Both the open-success and the pay-result
 * notifications are no-ops.
 */
package com.qualeza.dunkshoe.fragment;

import com.ixlelor.core.PayCallback;
import com.ixlelor.core.PayResult;

class NewsPayCallback implements PayCallback {
    final PersonalFragment fragment;
    NewsPayCallback(PersonalFragment fragment) {
        this.fragment = fragment;
    }
    public void onOpenSuccess() {

    }

    public void onPayResult(PayResult result) {

    }
}
