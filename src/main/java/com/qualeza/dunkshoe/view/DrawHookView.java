package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A tick drawn step by step: first a ring, then the hook inside it.
 */
public class DrawHookView extends View {
    /** The stroke width in pixels. */
    public int lineWidth = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    /** How far the drawing has come, 0 to 200: the ring to 100, then the hook. */
    private int progress;

    public DrawHookView(Context context) {
        this(context, null);
    }

    public DrawHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#00AAEA"));
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(lineWidth);
        float size = Math.min(getWidth(), getHeight());
        ring.set(lineWidth, lineWidth, size - lineWidth, size - lineWidth);
        canvas.drawArc(ring, 235, -360 * Math.min(progress, 100) / 100f, false, paint);
        if (progress > 100) {
            // The hook: a short stroke down to the bottom point, then a long one up to the right.
            float step = (progress - 100) / 100f;
            float startX = size * 0.28f, startY = size * 0.52f;
            float midX = size * 0.45f, midY = size * 0.68f;
            float endX = size * 0.74f, endY = size * 0.36f;
            float down = Math.min(1f, step * 2);
            canvas.drawLine(startX, startY, startX + (midX - startX) * down, startY + (midY - startY) * down, paint);
            if (step > 0.5f) {
                float up = (step - 0.5f) * 2;
                canvas.drawLine(midX, midY, midX + (endX - midX) * up, midY + (endY - midY) * up, paint);
            }
        }
        if (progress < 200) {
            progress += 5;
            postInvalidateDelayed(10);
        }
    }
}
