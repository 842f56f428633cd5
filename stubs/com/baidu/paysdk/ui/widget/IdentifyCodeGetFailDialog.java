package com.baidu.paysdk.ui.widget;

import android.content.Context;

import com.baidu.wallet.base.widget.PromptDialog;

/** Stand-in for the pay SDK's "SMS code not received" dialog: a prompt with one close button. */
public class IdentifyCodeGetFailDialog extends PromptDialog {

    public IdentifyCodeGetFailDialog(Context context) {
        super(context);
        hideNegativeButton();
    }
}
