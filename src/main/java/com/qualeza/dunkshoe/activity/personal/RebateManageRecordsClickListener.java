/*
 * Click handler on the manage screen that opens the records activity through
 * CommonUtils.redirectTo, passing null as its third argument.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;

class RebateManageRecordsClickListener implements View.OnClickListener {
  final MyRebateManageActivity activity;

  RebateManageRecordsClickListener(MyRebateManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    CommonUtils.redirectTo(activity, MyRebateRecordsActivity.class, null);
  }
}
