package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for ViewPagerIndicator's LinePageIndicator (the library is not served): a row of
 * short centred lines, one a page of the bound ViewPager, the current page's line drawn brighter.
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paintUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final float gapWidth;
    private ViewPager viewPager;
    private int currentPage;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lineWidth = 12 * density;
        gapWidth = 4 * density;
        paintUnselected.setStrokeWidth(2 * density);
        paintUnselected.setColor(0x88FFFFFF);
        paintSelected.setStrokeWidth(2 * density);
        paintSelected.setColor(0xFFFFFFFF);
    }

    /**
     * Follows the pager's page changes from now on and starts at its current page.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    /** Turns the bound pager to the page and marks it. */
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        float total = count * lineWidth + (count - 1) * gapWidth;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float start = left + i * (lineWidth + gapWidth);
            canvas.drawLine(start, y, start + lineWidth, y, i == currentPage ? paintSelected : paintUnselected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paintSelected.getStrokeWidth() + getPaddingTop() + getPaddingBottom() + 0.5f);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
