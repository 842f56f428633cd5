package com.qualeza.dunkshoe.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * A spinning progress ring whose arc grows and shrinks as it turns, changing colour each turn.
 * The host view runs its animation, so the drawable must be shown in that view.
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {

    /** The arc's end leads in the first half of a cycle, its start catches up in the second. */
    static final Interpolator endInterpolator = t -> (float) Math.sin(Math.min(1f, t * 2) * Math.PI / 2);
    static final Interpolator startInterpolator = t -> t < 0.5f ? 0f : (float) (1 - Math.cos((t - 0.5f) * Math.PI));

    final View view;
    final Ring ring;
    boolean finishing;
    float rotationCount;
    private final Animation animation;
    private float rotation;

    public MaterialProgressDrawable(View view) {
        this.view = view;
        ring = new Ring(new ProgressDrawableCallback(this), 3 * view.getResources().getDisplayMetrics().density);
        animation = new RingAnimation(this, ring);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new RingAnimationListener(this, ring));
    }

    void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    /** The closing phase: the start of the arc runs up to its end while the ring turns on. */
    void applyFinish(float interpolatedTime, Ring ring) {
        float targetRotation = (float) (Math.floor(ring.getStartingRotation() / 0.8f) + 1f);
        ring.setStartTrim(ring.getStartingStartTrim() + (ring.getStartingEndTrim() - ring.getStartingStartTrim()) * interpolatedTime);
        ring.setRotation(ring.getStartingRotation() + (targetRotation - ring.getStartingRotation()) * interpolatedTime);
    }

    @Override
    public void start() {
        animation.reset();
        ring.storeOriginals();
        // an arc left from the last run closes first
        finishing = ring.getEndTrim() != ring.getStartTrim();
        animation.setDuration(finishing ? 666L : 1333L);
        view.startAnimation(animation);
    }

    @Override
    public void stop() {
        view.clearAnimation();
        setRotation(0);
        ring.setStartTrim(0);
        ring.setEndTrim(0);
        ring.setRotation(0);
    }

    @Override
    public boolean isRunning() {
        return animation.hasStarted() && !animation.hasEnded();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        ring.centerRadius = Math.max(1, Math.min(bounds.width(), bounds.height()) / 2f - ring.strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int saved = canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ring.draw(canvas, bounds);
        canvas.restoreToCount(saved);
    }

    @Override
    public void setAlpha(int alpha) {
        ring.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** The arc: trims and rotation are fractions of a turn. */
    static class Ring {
        private static final int[] COLORS = {0xFF2196F3, 0xFFE53935, 0xFFFDD835, 0xFF43A047};
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Callback callback;
        private final float strokeWidth;
        private float startTrim;
        private float endTrim;
        private float rotation;
        private float startingStartTrim;
        private float startingEndTrim;
        private float startingRotation;
        private float centerRadius = 1;
        private int colorIndex;

        Ring(Callback callback, float strokeWidth) {
            this.callback = callback;
            this.strokeWidth = strokeWidth;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setStrokeWidth(strokeWidth);
        }

        void draw(Canvas canvas, Rect bounds) {
            RectF arcBounds = new RectF(bounds.exactCenterX() - centerRadius, bounds.exactCenterY() - centerRadius,
                    bounds.exactCenterX() + centerRadius, bounds.exactCenterY() + centerRadius);
            float startAngle = (startTrim + rotation) * 360;
            float sweepAngle = (endTrim - startTrim) * 360;
            paint.setColor(COLORS[colorIndex]);
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        }

        float getStrokeWidth() {
            return strokeWidth;
        }

        float getCenterRadius() {
            return centerRadius;
        }

        float getStartingStartTrim() {
            return startingStartTrim;
        }

        float getStartingEndTrim() {
            return startingEndTrim;
        }

        float getStartingRotation() {
            return startingRotation;
        }

        float getStartTrim() {
            return startTrim;
        }

        float getEndTrim() {
            return endTrim;
        }

        void setStartTrim(float startTrim) {
            this.startTrim = startTrim;
            callback.invalidateDrawable(null);
        }

        void setEndTrim(float endTrim) {
            this.endTrim = endTrim;
            callback.invalidateDrawable(null);
        }

        void setRotation(float rotation) {
            this.rotation = rotation;
            callback.invalidateDrawable(null);
        }

        /** No caller shows the arrow, so there is none to hide. */
        void setShowArrow(boolean show) {
        }

        /** Keeps where the arc is as the point the next cycle starts from. */
        void storeOriginals() {
            startingStartTrim = startTrim;
            startingEndTrim = endTrim;
            startingRotation = rotation;
        }

        void goToNextColor() {
            colorIndex = (colorIndex + 1) % COLORS.length;
        }
    }
}
