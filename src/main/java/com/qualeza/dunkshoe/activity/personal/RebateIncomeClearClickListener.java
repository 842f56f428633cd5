/*
 * Clear button handler that empties the income search field. If the search watcher is attached, it
 * then sees empty text and hides the button.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class RebateIncomeClearClickListener implements View.OnClickListener {
  final MyRebateIncomeAvtivity activity;

  RebateIncomeClearClickListener(MyRebateIncomeAvtivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.searchInput.setText("");
  }
}
