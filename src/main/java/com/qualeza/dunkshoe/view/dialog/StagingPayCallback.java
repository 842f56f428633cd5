/*
 * Receives FqlPaySDK's open and result callbacks for a StagingDialog; both handlers have empty
 * bodies, so neither event changes the dialog.
 */
package com.qualeza.dunkshoe.view.dialog;

import com.ixlelor.core.PayCallback;
import com.ixlelor.core.PayResult;

class StagingPayCallback implements PayCallback {
    final StagingDialog dialog;

    StagingPayCallback(StagingDialog stagingdialog) {
        dialog = stagingdialog;
    }

    @Override
    public void onOpenSuccess() {
    }

    @Override
    public void onPayResult(PayResult payresult) {
    }
}
