/*
 * Delayed task posted by SignInDialog2. It reads continuous_tosign_count from the dialog's data
 * and passes count - 1 and count to signDayView, so a count of 5 gives 4 and 5.
 */
package com.qualeza.dunkshoe.view;

import com.qualeza.dunkshoe.comm.CommonUtils;

class SignDayUpdater implements Runnable {

    final SignInDialog2 signDialog;

    SignDayUpdater(SignInDialog2 signInDialog) {
        this.signDialog = signInDialog;
    }

    public void run() {
        int s = CommonUtils.IV(this.signDialog.data, "continuous_tosign_count");
        this.signDialog.signDayView.setNumber(s - 1, s);
    }
}
