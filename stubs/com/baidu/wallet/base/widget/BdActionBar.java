package com.baidu.wallet.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the wallet's title bar: a back zone on the left and a title. */
public class BdActionBar extends LinearLayout {

    private TextView mLeftZone;
    private TextView mTitle;

    public BdActionBar(Context context) {
        super(context);
        init(context);
    }

    public BdActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mLeftZone = new TextView(context);
        mLeftZone.setText("<");
        mLeftZone.setPadding(pad, pad, pad, pad);
        addView(mLeftZone, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitle = new TextView(context);
        mTitle.setPadding(pad, pad, pad, pad);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** A 0 id (resource not found) leaves the title empty. */
    public void setTitle(int resId) {
        if (resId != 0) {
            mTitle.setText(resId);
        }
    }

    /** Takes Gravity values, e.g. Gravity.CENTER_HORIZONTAL. */
    public void setTitleAlignment(int gravity) {
        mTitle.setGravity(gravity);
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setLeftZoneOnClickListener(View.OnClickListener listener) {
        mLeftZone.setOnClickListener(listener);
    }

    public void hideLeftZone() {
        mLeftZone.setVisibility(View.GONE);
    }
}
