package com.qualeza.dunkshoe.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pager whose AnimatedOutlineView pages show their outline while the pages move and fade it
 * out once they settle.
 */
public class MyViewPager extends ViewPager {

    /** The colour of the pages' outlines. */
    static int overlayColor = 0xFF33B5E5;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                for (int i = 0; i < getChildCount(); i++) {
                    View page = getChildAt(i);
                    if (page instanceof AnimatedOutlineView) {
                        AnimatedOutlineView outline = (AnimatedOutlineView) page;
                        if (state == SCROLL_STATE_IDLE) {
                            outline.start();
                        } else {
                            outline.stop();
                            outline.setOutlineAlpha(1);
                            outline.invalidate();
                        }
                    }
                }
            }
        });
    }
}
