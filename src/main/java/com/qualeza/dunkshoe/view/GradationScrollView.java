/*
 * A ScrollView that reports each scroll position change to one optional listener. It passes itself
 * with the new and old horizontal and vertical offsets, after the normal ScrollView handling has
 * run.
 */
package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class GradationScrollView extends ScrollView {

    public GradationScrollView(Context context) {

        super(context);
    }

    public GradationScrollView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public GradationScrollView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * Only one listener is held. Setting another replaces it, and null turns reporting off.
     */
    private OnScrollChangedListener scrollListener = null;

    public void setScrollViewListener(OnScrollChangedListener l) {

        this.scrollListener = l;
    }

    public interface OnScrollChangedListener {

        public void onScrollChanged(GradationScrollView v,
                                    int l, int t, int oldl, int oldt);
    }
}
