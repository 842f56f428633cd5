package com.baidu.wallet.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for the wallet's grouped-number field: an EditText that splits card and phone numbers
 * into space separated groups while typing (see DivisionTextWatcher). maxLength comes from
 * android:maxLength and picks the grouping.
 */
public class DivisionEditText extends EditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** Selection anchor kept by the touch listener. */
    int touchStartOffset = 0;
    /** Maximum length including spaces; 13, 20 and 24 select a grouping. */
    int maxLength = -1;
    /** Formatting starts once the text is at least this long. */
    int minFormatLength = 0;
    private boolean mFormatEnabled = true;

    public DivisionEditText(Context context) {
        super(context);
        init(context);
    }

    public DivisionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            maxLength = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", -1);
        }
        init(context);
    }

    private void init(Context context) {
        addTextChangedListener(new DivisionTextWatcher(this));
        setOnTouchListener(new DivisionEditTextTouchListener(this, context));
    }

    public boolean isFormatEnabled() {
        return mFormatEnabled;
    }

    /** When off, the text is shown as set, without grouping. */
    public void setFormatEnable(boolean enable) {
        this.mFormatEnabled = enable;
    }

    /** The text without the grouping spaces. */
    public String getRealText() {
        return getText().toString().replace(" ", "");
    }
}
