/*
 * Dialog button handler that shows the login prompt for the host's activity and then dismisses the
 * current dialog.
 */
package com.qualeza.dunkshoe.activity;

import android.content.DialogInterface;

import com.qualeza.dunkshoe.comm.CommonUtils;

class LoginDialogClickListener implements DialogInterface.OnClickListener {
    final ListPageHolder host;

    LoginDialogClickListener(ListPageHolder host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommonUtils.needLoginAlert(host.activity);
        dialog.dismiss();
    }

}
