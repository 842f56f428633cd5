/*
 * Click handler on the manage screen that opens the income activity through
 * CommonUtils.redirectTo, passing null as its third argument.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;

class RebateManageIncomeClickListener implements View.OnClickListener {
  final MyRebateManageActivity activity;

  RebateManageIncomeClickListener(MyRebateManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    CommonUtils.redirectTo(activity, MyRebateIncomeAvtivity.class, null);
  }
}
