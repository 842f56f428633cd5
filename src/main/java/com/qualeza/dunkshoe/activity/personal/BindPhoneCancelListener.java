/*
 * Handles the cancel button of the bind-phone prompt by closing the dialog; the callback that
 * built the prompt is kept in host.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.content.DialogInterface;

class BindPhoneCancelListener implements DialogInterface.OnClickListener {
    final InviteCodeInfoCallback host;

    BindPhoneCancelListener(InviteCodeInfoCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
