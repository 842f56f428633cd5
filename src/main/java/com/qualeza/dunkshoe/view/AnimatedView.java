package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * A cover over the view's area that slides up and away, slowly at first and faster towards the
 * end: offset is the covered share of the height, from 1 down to 0.
 */
public class AnimatedView extends View {

    float offset;
    long startTime;
    long currentTime;
    long duration = 1000;
    final Interpolator interpolator = new DecelerateInterpolator();
    private final Paint paint = new Paint();
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            currentTime = Math.min(SystemClock.uptimeMillis(), startTime + duration);
            new AnimationStepRunnable(AnimatedView.this).run();
            if (offset > 0 && currentTime < startTime + duration) {
                postDelayed(this, 16);
            } else {
                offset = 0;
                invalidate();
            }
        }
    };

    public AnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF222222);
    }

    /** Covers the view and uncovers it within the given time. */
    public void startAnimation(long duration) {
        this.duration = duration;
        offset = 1;
        startTime = SystemClock.uptimeMillis();
        currentTime = startTime;
        removeCallbacks(frame);
        invalidate();
        postDelayed(frame, 16);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (offset > 0) {
            canvas.drawRect(0, 0, getWidth(), getHeight() * offset, paint);
        }
    }
}
