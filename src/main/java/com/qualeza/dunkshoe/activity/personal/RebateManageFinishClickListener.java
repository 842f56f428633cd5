/*
 * Click handler that closes the manage activity by calling finish, with no state saved first.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class RebateManageFinishClickListener implements View.OnClickListener {
  final MyRebateManageActivity activity;

  RebateManageFinishClickListener(MyRebateManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
