package com.baidu.wallet.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the wallet's prompt dialog: a message with a negative and a positive button. A
 * button without a listener just closes the dialog.
 */
public class PromptDialog extends Dialog {

    protected final TextView mMessage;
    protected final Button mNegativeBtn;
    protected final Button mPositiveBtn;
    protected final LinearLayout mContent;

    public PromptDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setPadding(pad, pad, pad, pad);
        mMessage = new TextView(context);
        mContent.addView(mMessage);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mNegativeBtn = new Button(context);
        mNegativeBtn.setText(android.R.string.cancel);
        mPositiveBtn = new Button(context);
        mPositiveBtn.setText(android.R.string.ok);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        buttons.addView(mNegativeBtn, lp);
        buttons.addView(mPositiveBtn, new LinearLayout.LayoutParams(lp));
        mContent.addView(buttons);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        mNegativeBtn.setOnClickListener(close);
        mPositiveBtn.setOnClickListener(close);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(mContent);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    /** A 0 id (resource not found) leaves the text as it is. */
    public void setMessage(int resId) {
        if (resId != 0) {
            mMessage.setText(resId);
        }
    }

    public void setNegativeBtn(int textId, View.OnClickListener listener) {
        if (textId != 0) {
            mNegativeBtn.setText(textId);
        }
        setNegativeBtn(listener);
    }

    public void setNegativeBtn(View.OnClickListener listener) {
        mNegativeBtn.setVisibility(View.VISIBLE);
        if (listener != null) {
            mNegativeBtn.setOnClickListener(listener);
        }
    }

    public void setPositiveBtn(int textId, View.OnClickListener listener) {
        if (textId != 0) {
            mPositiveBtn.setText(textId);
        }
        if (listener != null) {
            mPositiveBtn.setOnClickListener(listener);
        }
    }

    public void setPositiveBtn(String text, View.OnClickListener listener) {
        mPositiveBtn.setText(text);
        if (listener != null) {
            mPositiveBtn.setOnClickListener(listener);
        }
    }

    public void hideNegativeButton() {
        mNegativeBtn.setVisibility(View.GONE);
    }
}
