/*
 * Implements PayCallback with empty handlers, so payment results and open-success events are
 * ignored; this class never reads the stored LoanManager.
 */
package com.qualeza.dunkshoe.image;

import com.ixlelor.core.PayCallback;
import com.ixlelor.core.PayResult;

class NoOpPayCallback implements PayCallback {
    final LoanManager handler;

    NoOpPayCallback(LoanManager loanManager) {
        this.handler = loanManager;
    }

    @Override
    public void onPayResult(PayResult result) {
    }

    @Override
    public void onOpenSuccess() {
    }
}
