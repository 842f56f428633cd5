/*
 * Closes the LotteryJoinDialog given at construction when the view it is attached to is clicked.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

    final LotteryJoinDialog dialog;

    DismissClickListener2(LotteryJoinDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
