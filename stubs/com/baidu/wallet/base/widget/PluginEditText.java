package com.baidu.wallet.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for the wallet's plugin input field: an EditText whose touch and long press are handled
 * by PluginEditTextTouchListener and PluginEditTextLongClickListener.
 */
public class PluginEditText extends EditText {

    /** Selection anchor kept by the touch listener. */
    int touchStartOffset = 0;
    final Context context;

    public PluginEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PluginEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        setOnTouchListener(new PluginEditTextTouchListener(this));
        setOnLongClickListener(new PluginEditTextLongClickListener(this));
    }
}
