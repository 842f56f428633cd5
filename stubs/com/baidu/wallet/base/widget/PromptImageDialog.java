package com.baidu.wallet.base.widget;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for the wallet's image tip dialog: a prompt with an image above the text and one close button. */
public class PromptImageDialog extends PromptDialog {

    protected final ImageView mImage;

    public PromptImageDialog(Context context) {
        super(context);
        mImage = new ImageView(context);
        mContent.addView(mImage, 0);
        hideNegativeButton();
    }
}
