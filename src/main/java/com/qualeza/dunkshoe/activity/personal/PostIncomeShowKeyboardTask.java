/*
 * Timer task that asks the input method service to show the soft keyboard for the activity's
 * amount input, passing no extra flags. It runs on the timer's own thread.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class PostIncomeShowKeyboardTask extends TimerTask {
  final MyRebatePostIncomeActivity activity;

  PostIncomeShowKeyboardTask(MyRebatePostIncomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    InputMethodManager inputMgr = (InputMethodManager)activity.amountInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMgr.showSoftInput(activity.amountInput, 0);
  }
}
