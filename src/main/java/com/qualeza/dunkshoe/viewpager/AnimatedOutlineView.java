/*
 * Draws a stroked rectangle over a FrameLayout's children and fades it out as a one-shot
 * Animatable. Each draw takes its color from the static MyViewPager.overlayColor and its opacity
 * from outlineAlpha. start() posts frameUpdater, which updates outlineAlpha from elapsed time
 * through a cubic ease, invalidates, and reposts itself until 500 ms pass. At that point it sets
 * the alpha to 0 and calls stop().
 */
package com.qualeza.dunkshoe.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.qualeza.dunkshoe.R;

/**
 * Overlay that draws a fading outline around its content. The color used is specified by
 * {@link MyViewPager#overlayColor}.
 */
public class AnimatedOutlineView extends FrameLayout implements Animatable {

    private Paint outlinePaint;
    private long startTime;
    /**
     * Keeps start() from posting a second frame loop while one is active.
     */
    private boolean running = false;
    /**
     * Opacity from 0 to 1, scaled by 255 when drawn; it starts at 1, so the outline is fully
     * visible before any fade.
     */
    private float outlineAlpha = 1f;

    /**
     * Ease-out cubic on the remaining fraction. An input of 0.5 gives 1 + (-0.5)^3 = 0.875, so
     * opacity falls slowly at first and fastest near the end.
     */
    private final Interpolator interpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Cubic (1+(x-1)^3)
            t -= 1.0f;
            return t * t * t + 1.0f;
        }
    };

    public AnimatedOutlineView(Context context) {
        super(context);
        initPaint();
    }

    public AnimatedOutlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AnimatedOutlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(ViewUtils.dpToPx(getResources(), 2));
        outlinePaint.setColor(getResources().getColor(R.color.holo_blue));
        outlinePaint.setStyle(Paint.Style.STROKE);
        // Set after the superclass constructor, so it replaces any padding from XML attributes. It
        // keeps children 10 dp clear of the edges, outside the 5 dp outline inset.
        int padding = ViewUtils.dpToPx(getResources(), 10); // aka 10dp
        setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first so the outline lands on top of them.
        super.dispatchDraw(canvas);

        // Inset by 5 dp
        int inset = ViewUtils.dpToPx(getResources(), 5);
        // setAlpha below rewrites the paint color's alpha, so on the next draw the color normally
        // differs from overlayColor and is set again. This restores its RGB before the new alpha
        // is applied.
        if (outlinePaint.getColor() != MyViewPager.overlayColor) {
            outlinePaint.setColor(MyViewPager.overlayColor);
        }
        outlinePaint.setAlpha((int) (outlineAlpha * 255));
        // If 5 dp is 10 px on a 200 x 100 view, the rectangle runs from (10,10) to (190,90).
        canvas.drawRect(new Rect(inset, inset, getMeasuredWidth()
                - inset, getMeasuredHeight() - inset), outlinePaint);

    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void setOutlineAlpha(float alpha) {
        outlineAlpha = alpha;
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        // Uses the same animation clock as frameUpdater, so elapsed time is measured consistently.
        startTime = AnimationUtils.currentAnimationTimeMillis();
        post(frameUpdater);
    }

    /**
     * Animation time in milliseconds.
     */
    private static final long TIME = 500;
    private final Runnable frameUpdater = new Runnable() {
        public void run() {
            long t = AnimationUtils.currentAnimationTimeMillis() - startTime;
            // After 500 ms the outline is hidden and the loop ends without reposting.
            if (t >= TIME) {
                setOutlineAlpha(0);
                invalidate();
                stop();
                return;
            }
            // At 250 ms the input is 1 - 0.5 = 0.5, giving alpha 0.875, which is drawn as 223 of
            // 255.
            setOutlineAlpha(interpolator.getInterpolation(1.0f - t / (float) TIME));
            invalidate();
            // Reposts about every 16 ms, roughly 31 frames over the fade.
            postDelayed(frameUpdater, 16);
        }
    };

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
    }

}
