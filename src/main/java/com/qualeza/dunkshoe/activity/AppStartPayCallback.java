/*
 * Receives payment callbacks for the start screen. The open-success and result hooks both have
 * empty bodies, so payment events trigger nothing here.
 */
package com.qualeza.dunkshoe.activity;

import com.ixlelor.core.PayCallback;
import com.ixlelor.core.PayResult;

class AppStartPayCallback implements PayCallback {
    final AppStartActivity activity;

    AppStartPayCallback(AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenSuccess() {

    }

    @Override
    public void onPayResult(PayResult paramPayResult) {

    }

}
