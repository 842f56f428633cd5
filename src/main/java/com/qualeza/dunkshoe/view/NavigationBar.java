package com.qualeza.dunkshoe.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The top bar of a screen: a back button on the left, which closes the screen, and the title in
 * the middle.
 */
public class NavigationBar extends RelativeLayout {

    private final TextView titleView;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(0xFF222222);
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(new NavBarClickListener(this));
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        back.setGravity(Gravity.CENTER_VERTICAL);
        addView(back, backParams);
        titleView = new TextView(context);
        titleView.setTextColor(0xFF222222);
        titleView.setTextSize(17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** The back button closes the screen that shows the bar. */
    void handleClick() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
