/*
 * Click handler that delegates straight to the manage activity's onActionClick and holds no state
 * of its own.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class RebateManageActionClickListener implements View.OnClickListener {
  final MyRebateManageActivity activity;

  RebateManageActionClickListener(MyRebateManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onActionClick();
  }
}
