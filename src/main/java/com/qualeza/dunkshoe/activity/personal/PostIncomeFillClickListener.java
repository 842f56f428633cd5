/*
 * Click handler that copies the activity's amount string into its amount input field, replacing
 * whatever text was there.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class PostIncomeFillClickListener implements View.OnClickListener {
  final MyRebatePostIncomeActivity activity;

  PostIncomeFillClickListener(MyRebatePostIncomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.amountInput.setText(activity.amount);
  }
}
