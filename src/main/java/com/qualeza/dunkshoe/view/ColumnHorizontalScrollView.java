package com.qualeza.dunkshoe.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * The channel tab strip: shows the left and right shades only where more tabs are hidden past
 * that edge.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
    private View content;
    private ImageView shadeLeft;
    private ImageView shadeRight;
    private Activity activity;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * content holds the tabs. The shades follow the strip's own width, so the screen width, the
     * more-columns button and the column layout are taken but not needed.
     */
    public void setParam(Activity activity, int screenWidth, View content, ImageView shadeLeft,
                         ImageView shadeRight, View moreColumns, View columnLayout) {
        this.activity = activity;
        this.content = content;
        this.shadeLeft = shadeLeft;
        this.shadeRight = shadeRight;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShades(l);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateShades(getScrollX());
    }

    private void updateShades(int scrollX) {
        if (activity == null || activity.isFinishing() || content == null || shadeLeft == null
                || shadeRight == null) {
            return;
        }
        // All tabs fit: no shade.
        if (content.getWidth() <= getWidth()) {
            shadeLeft.setVisibility(View.GONE);
            shadeRight.setVisibility(View.GONE);
            return;
        }
        shadeLeft.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
        // At the right end the last tab is shown in full.
        boolean atEnd = scrollX + getWidth() >= content.getWidth();
        shadeRight.setVisibility(atEnd ? View.GONE : View.VISIBLE);
    }
}
