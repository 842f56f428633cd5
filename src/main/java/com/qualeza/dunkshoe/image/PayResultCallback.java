/*
 * Routes a payment result back to a LoanManager: result code 0 notifies its payListener, if one is
 * set; any other code calls onPayFailed with the message given at construction.
 */
package com.qualeza.dunkshoe.image;

import com.ixlelor.core.PayCallback;
import com.ixlelor.core.PayResult;

class PayResultCallback implements PayCallback {
    final String failureMessage;
    final LoanManager handler;

    PayResultCallback(LoanManager loanManager, String str) {
        this.handler = loanManager;
        this.failureMessage = str;
    }

    /**
     * A success with no payListener set is silently dropped, while every nonzero code reaches
     * onPayFailed.
     */
    @Override
    public void onPayResult(PayResult result) {
        if (result.getCode() == 0) {
            if (this.handler.payListener != null) {
                this.handler.payListener.onSuccess();
            }
        } else {
            this.handler.onPayFailed(this.failureMessage);
        }
    }

    @Override
    public void onOpenSuccess() {
    }
}
