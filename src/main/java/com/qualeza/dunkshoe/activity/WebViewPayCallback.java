/*
 * Payment callback for the web view screen; both events arrive here and leave the activity
 * unchanged.
 */
package com.qualeza.dunkshoe.activity;

import com.ixlelor.core.PayCallback;
import com.ixlelor.core.PayResult;

class WebViewPayCallback implements PayCallback {
    final WebViewShowActivity activity;

    WebViewPayCallback(WebViewShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenSuccess() {
    }

    @Override
    public void onPayResult(PayResult payResult) {
    }
}
