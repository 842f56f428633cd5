/*
 * Dialog button handler used by the withdraw callback: any button press opens the certification
 * screen from the callback's activity, with no extras.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.content.DialogInterface;

import com.qualeza.dunkshoe.comm.CommonUtils;

class RebateCertificationDialogListener implements DialogInterface.OnClickListener {
  final RebateWithdrawCallback callback;

  RebateCertificationDialogListener(RebateWithdrawCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    CommonUtils.redirectTo(callback.activity, MyRebateCertificationActivity.class, null);
  }
}
