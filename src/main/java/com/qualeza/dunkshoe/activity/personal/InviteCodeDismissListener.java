/*
 * Closes the dialog on a button press; the invite code activity is kept but not touched.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.content.DialogInterface;

class InviteCodeDismissListener implements DialogInterface.OnClickListener {
    final MyInviteCodeActivity activity;

    InviteCodeDismissListener(MyInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
