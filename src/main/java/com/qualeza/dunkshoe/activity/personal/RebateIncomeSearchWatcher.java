/*
 * Keeps the rebate income screen's search keyword and clear button in step with its input field.
 * Each edit sets the keyword before the search runs, so the search always sees the current text.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RebateIncomeSearchWatcher implements TextWatcher {
  final MyRebateIncomeAvtivity activity;

  RebateIncomeSearchWatcher(MyRebateIncomeAvtivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Reads the whole field, trimmed, so input that is only whitespace counts as empty and hides
    // the clear button.
    activity.keyword = activity.searchInput.getText().toString().trim();
    if (activity.keyword.length() == 0) {
      activity.clearButton.setVisibility(View.INVISIBLE);
    } else {
      activity.clearButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Searches again as the user types.
    activity.search();
  }
}
