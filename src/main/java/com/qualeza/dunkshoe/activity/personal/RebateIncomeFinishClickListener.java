/*
 * Click handler that closes the income activity by calling finish, with nothing saved first.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class RebateIncomeFinishClickListener implements View.OnClickListener {
  final MyRebateIncomeAvtivity activity;

  RebateIncomeFinishClickListener(MyRebateIncomeAvtivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
