package com.baidu.wallet.base.widget;

import android.content.Context;

/**
 * Stand-in for the wallet's balance/score choice dialog: the account's balance and score cannot be
 * used here, so it only has a button that closes it.
 */
public class SelectBalanceDialog extends PromptDialog {

    public SelectBalanceDialog(Context context) {
        super(context);
        hideNegativeButton();
    }
}
