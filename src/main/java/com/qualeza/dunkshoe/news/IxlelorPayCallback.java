package com.qualeza.dunkshoe.news;

import com.ixlelor.core.PayCallback;
import com.ixlelor.core.PayResult;

/**
 * The credit page opened from the news tab reports nothing back to it: both events are ignored.
 */
class IxlelorPayCallback implements PayCallback {
    final AllNewsFragment fragment;

    IxlelorPayCallback(AllNewsFragment fragment) {
        this.fragment = fragment;
    }

    public void onOpenSuccess() {
    }

    public void onPayResult(PayResult result) {
    }
}
