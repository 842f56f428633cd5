/*
 * Forwards a click to the income activity's postIncome(), so this listener holds no posting logic
 * of its own.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class PostIncomeClickListener implements View.OnClickListener {
    final MyRebatePostIncomeActivity activity;

    PostIncomeClickListener(MyRebatePostIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.postIncome();
    }
}
