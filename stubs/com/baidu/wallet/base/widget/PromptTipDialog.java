package com.baidu.wallet.base.widget;

import android.content.Context;

/** Stand-in for the wallet's tip dialog: a prompt with a single close button. */
public class PromptTipDialog extends PromptDialog {

    public PromptTipDialog(Context context) {
        super(context);
        hideNegativeButton();
    }
}
